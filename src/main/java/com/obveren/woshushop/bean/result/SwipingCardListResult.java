/*
 * Wraps a list of SwipingCardListInfoResult entries in cards; the setter keeps the list reference
 * it is given.
 */
package com.obveren.woshushop.bean.result;

import java.util.List;

public class SwipingCardListResult {
    private List<SwipingCardListInfoResult> cards;

    public List<SwipingCardListInfoResult> getCards() {
        return cards;
    }

    public void setCards(List<SwipingCardListInfoResult> cards) {
        this.cards = cards;
    }
}
