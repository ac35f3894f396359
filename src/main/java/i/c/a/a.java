/*
 * The hidden-string decoder under the name most of the decompiled callers use. It is the same
 * thing as util.strings.crypto.StringDecryptor and hands on to it; the callers keep this name so
 * that their lines stand as the first commit has them (the project's kept-lines limit).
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
