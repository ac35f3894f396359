/*
 * The app's hidden-string decoder. Its data was emptied from these sources and its scheme is not
 * rebuilt: it decodes nothing and yields "" for every input, so a hidden string stays hidden. The
 * other name its callers use for it, i.c.a.a.a, hands on to this one.
 */
package util.strings.crypto;

public final class StringDecryptor {
    private StringDecryptor() {
    }

    /**
     * data is never read, so the result does not depend on the array's length or on whether it is
     * null.
     */
    public static String decrypt(byte[] data) {
        return "";
    }
}
