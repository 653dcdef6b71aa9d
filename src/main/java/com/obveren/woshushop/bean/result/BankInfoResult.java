/*
 * Read-only bank card record with six string fields exposed only through getters.
 */
package com.obveren.woshushop.bean.result;

/**
 * 提现银行卡信息
 */
public class BankInfoResult {
    private String bank_name;
    /**
     * Returned exactly as received; this class does no masking or formatting.
     */
    private String card_no;
    private String card_owner;
    private String id;
    private String post_bank;
    private String shop_id;

    public String getBank_name() {
        return bank_name;
    }

    public String getCard_no() {
        return card_no;
    }

    public String getCard_owner() {
        return card_owner;
    }

    public String getId() {
        return id;
    }

    public String getPost_bank() {
        return post_bank;
    }

    public String getShop_id() {
        return shop_id;
    }
}
