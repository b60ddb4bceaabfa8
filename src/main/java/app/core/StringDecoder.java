package app.core;

public final class StringDecoder {
    
    String encodedKey ="YOUR_DECRYPTION_KEY";

    public StringDecoder() {
        this.encodedKey = Base64Util.encode(encodedKey.getBytes(),0);
    }

    // Decrypts the value with the key, then Base64-decodes the result.
    public final String decode(String value) {
        String d = CipherHolder.decrypt(encodedKey,value);
        if (!StringUtils.isEmpty(d)) {
            try {
                byte[] decode = Base64Util.decode(d);
                return new String(decode);
            } catch (IllegalArgumentException e) {

            }
        }
        return null;
    }
}
