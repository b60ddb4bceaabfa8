package app.core;

/**
 * Holds the card encryption public key ("exponentHex|modulusHex") that the last card prepay
 * returned.
 */
public final class CseKeyStore {
    private static final CseKeyStore instance = new CseKeyStore();

    public String key;

    private CseKeyStore() {
    }

    public static CseKeyStore getInstance() {
        return instance;
    }
}
