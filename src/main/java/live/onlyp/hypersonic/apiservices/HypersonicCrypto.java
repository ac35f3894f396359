/*
 * Hashes a string with a MessageDigest chosen once by name in a static block and returns the
 * digest as uppercase hex. If that algorithm is unavailable, the stack trace is printed, the
 * digest stays null, and every later hash call returns null.
 */
package live.onlyp.hypersonic.apiservices;

import util.strings.crypto.StringDecryptor;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HypersonicCrypto {

    private static MessageDigest digest;

    public static final String HYPERSONIC_CRYPTO_BLANK = "";

    static {
        try {
            digest = MessageDigest.getInstance(StringDecryptor.decrypt(new byte[]{}));
        }
        catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
        }
    }

    public static String hash(String input) {
        if (digest != null) {
            // The input is turned into bytes with the platform default charset, so the same text
            // can hash differently on platforms whose charsets differ.
            return new String(hexCodes(digest.digest(input.getBytes())));
        }
        else return null;
    }

    private static char[] hexCodes(byte[] bytes) {
        // Two characters per byte. For example, a 32-byte digest yields 64 hex characters.
        char[] array = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Prefix the hex form of the byte and keep its last two characters
            String hexString = StringDecryptor.decrypt(new byte[]{}) + Integer.toHexString(bytes[i]);
            // For a negative byte, toHexString sign-extends: -1 gives ffffffff, which is
            // uppercased, and its last two characters FF go into positions i*2 and i*2+1.
            hexString.toUpperCase().getChars(hexString.length() - 2, hexString.length(), array, i * 2);
        }
        return array;
    }

}
