/*
 * Wraps one BankInfoResult, kept in card, with a plain getter and setter.
 */
package com.obveren.woshushop.bean.result;

public class AllBankResult {
    private BankInfoResult card;

    public BankInfoResult getCard() {
        return card;
    }

    public void setCard(BankInfoResult card) {
        this.card = card;
    }
}
