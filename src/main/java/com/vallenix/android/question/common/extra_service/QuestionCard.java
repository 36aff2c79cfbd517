/*
 * Data for a question bank: its id and prefix, plus a map from question type to a card that
 * carries a display flag. isTypeDisplay answers whether a given type's card is shown.
 */
package com.vallenix.android.question.common.extra_service;

import com.vallenix.android.common.data.BaseData;

import java.util.HashMap;

public class QuestionCard extends BaseData {

    private long tikuId;
    private String tikuPrefix;
    public HashMap<Integer, QuestionCard.Card> cardItems = new HashMap<>();

    /**
     * Returns false when the map is null or empty, or has no entry for the type. Example: if the
     * map holds only type 3 with display true, then type 3 gives true and type 5 gives false.
     */
    public boolean isTypeDisplay(int questionType) {
        if (cardItems == null || cardItems.isEmpty() || cardItems.get(questionType) == null) {
            return false;
        }
        Card card = cardItems.get(questionType);
        return card != null && card.isDisplay();
    }

    public static class Card extends BaseData {

        private int cardType;
        private boolean display;     //这个功能是否可用

        public int getCardType() {
            return cardType;
        }

        public boolean isDisplay() {
            return display;
        }
    }

    public HashMap<Integer, Card> getCardItems() {
        return cardItems;
    }

    public long getTikuId() {
        return tikuId;
    }

    public String getTikuPrefix() {
        return tikuPrefix;
    }
}
