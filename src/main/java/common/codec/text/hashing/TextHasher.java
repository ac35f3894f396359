/*
 * The app's text hash (also called as j.a.a.e.o_2.n and
 * common.auth.codec.text.StringEncoder.encode, which hand on to it). Its digest is not known from these sources: this one
 * gives the lowercase hex SHA-256 of the UTF-8 text.
 */
package common.codec.text.hashing;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class TextHasher {
    private TextHasher() {
    }

    public static String hash(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
