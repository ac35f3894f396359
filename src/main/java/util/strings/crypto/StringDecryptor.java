/*
 * The app's hidden-string decoder. Its data was emptied from these sources and its scheme is not
 * rebuilt: it decodes nothing and returns the bytes as text (empty stays empty).
 */
package util.strings.crypto;

import java.nio.charset.StandardCharsets;

public final class StringDecryptor {
    private StringDecryptor() {
    }

    public static String decrypt(byte[] data) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
