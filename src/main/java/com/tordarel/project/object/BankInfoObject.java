/*
 * Read-only bank card record: id, name, card, logo and card type, all strings.
 */
package com.tordarel.project.object;

public class BankInfoObject {
    private String bank_id;
    private String bank_name;
    private String bank_card;
    private String bank_logo;
    private String card_type;

    public String getBank_id() {
        return bank_id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_card() {
        return bank_card;
    }

    public String getBank_logo() {
        return bank_logo;
    }

    public String getCard_type() {
        return card_type;
    }

    /**
     * Prints every field, the full bank_card value included, on one line in the form
     * BankInfoObject{bank_id=..., bank_name=..., ...}.
     */
    @Override
    public String toString() {
        return "BankInfoObject{bank_id=" + bank_id + ", bank_name=" + bank_name + ", bank_card=" + bank_card
                + ", bank_logo=" + bank_logo + ", card_type=" + card_type + "}";
    }
}
