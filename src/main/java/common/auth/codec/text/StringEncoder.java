/*
 * The text hash under the name ServerService uses: the same thing as TextHasher.hash, to which it
 * hands on.
 */
package common.auth.codec.text;

import common.codec.text.hashing.TextHasher;

public final class StringEncoder {
    private StringEncoder() {
    }

    public static String encode(String text) {
        return TextHasher.hash(text);
    }
}
