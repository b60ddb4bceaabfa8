package app.core;

/**
 * Stand-in for the cipher behind StringDecoder, which hides strings. It decrypts nothing: the value
 * comes back as given, so hidden strings stay hidden.
 */
final class CipherHolder {
    private CipherHolder() {
    }

    static String decrypt(String key, String value) {
        return value;
    }
}
