/*
 * The hidden-string decoder under one of the names its decompiled callers use: the same thing as
 * util.strings.crypto.StringDecryptor, to which it hands on.
 */
package internal.strings.crypto;

public final class StringDecryptor {
    private StringDecryptor() {
    }

    public static String decrypt(byte[] data) {
        return util.strings.crypto.StringDecryptor.decrypt(data);
    }
}
