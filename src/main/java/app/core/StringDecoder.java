/*
 * Decodes a protected string by decrypting it with a Base64 form of a fixed key and then
 * Base64-decoding the plaintext.
 */
package app.core;

import android.text.TextUtils;
import android.util.Base64;

public final class StringDecoder {
    
    String encodedKey ="YOUR_DECRYPTION_KEY";

    public StringDecoder() {
        // The key is replaced by its Base64 encoding, so CipherHolder always receives the encoded
        // form.
        this.encodedKey = Base64.encodeToString(encodedKey.getBytes(),0);
    }

    // Decrypts the value with the key, then Base64-decodes the result.
    public final String decode(String value) {
        String d = CipherHolder.decrypt(encodedKey,value);
        if (!TextUtils.isEmpty(d)) {
            try {
                byte[] decode = Base64.decode(d, 0);
                return new String(decode);
            } catch (IllegalArgumentException e) {

            }
        }
        // Null is returned for an empty decryption result or for invalid Base64.
        return null;
    }
}
