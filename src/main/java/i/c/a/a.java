/*
 * The hidden-string decoder under the name most of its callers use. It is the same thing as
 * util.strings.crypto.StringDecryptor and hands on to it.
 */
package i.c.a;

import util.strings.crypto.StringDecryptor;

public final class a {
    private a() {
    }

    public static String a(byte[] data) {
        return StringDecryptor.decrypt(data);
    }
}
