/*
 * Request body carrying the bank card details used for withdrawals; every field is a String with a
 * matching getter and setter.
 */
package com.obveren.woshushop.bean.params;

/**
 * 设置提现银行卡（shop/setcard）：卡号、银行名、持卡人、开户行
 */
public class NewBankModule {
    private String _t;
    /**
     * Kept as a string so long card numbers and any leading zeros survive intact, which an int
     * could not hold.
     */
    private String card_no;
    private String bank_name;
    private String card_owner;
    /**
     * Separate from the bank name, so both must be set for a complete record.
     */
    private String post_bank;

    public String get_t() {
        return _t;
    }

    public void set_t(String _t) {
        this._t = _t;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getCard_owner() {
        return card_owner;
    }

    public void setCard_owner(String card_owner) {
        this.card_owner = card_owner;
    }

    public String getPost_bank() {
        return post_bank;
    }

    public void setPost_bank(String post_bank) {
        this.post_bank = post_bank;
    }
}
