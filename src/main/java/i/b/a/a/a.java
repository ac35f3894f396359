/*
 * The app's own outlined helper (its original was not in these sources): u(s) starts a
 * StringBuilder with s, as its two callers use it.
 */
package i.b.a.a;

public final class a {
    private a() {
    }

    public static StringBuilder u(String s) {
        return new StringBuilder(s);
    }
}
