package app.core;

import java.util.Date;

import adyen.com.adyencse.pojo.Card;

/**
 * A card as the payment form gives it, encrypted for the card gateway with Adyen's client-side
 * encryption and the key kept in CseKeyStore.
 */
public final class CardEntry {
    public String number;
    public String holder;
    public String cvc;
    public String month;
    public String year;
    public Date date;

    /** The encrypted card, to be sent as is; throws when the key or a field is not usable. */
    public String encrypt() throws Exception {
        Card card = new Card.Builder()
                .setNumber(number)
                .setHolderName(holder)
                .setCvc(cvc)
                .setExpiryMonth(month)
                .setExpiryYear(year)
                .setGenerationTime(date)
                .build();
        return card.serialize(CseKeyStore.getInstance().key);
    }
}
