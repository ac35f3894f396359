/*
 * The app's hidden-string decoder. Its data was emptied from these sources and its scheme is not
 * rebuilt: it decodes nothing and yields "" for every input, so a hidden string stays hidden. The
 * other names the decompiled callers use for it (i.c.a.a.a and the StringDecryptor classes in
 * util.strings.decoder, core.strings.codec, support.strings.decode, internal.strings.crypto and
 * internal.crypto.strings) hand on to this one.
 */
package util.strings.crypto;

public final class StringDecryptor {
    private StringDecryptor() {
    }

    public static String decrypt(byte[] data) {
        return "";
    }
}
