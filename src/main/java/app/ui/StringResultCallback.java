package app.ui;

// Singleton Volley listener used when the server response is not needed.
public final class StringResultCallback implements i.b.b.v.b {
    public static final StringResultCallback INSTANCE = new StringResultCallback();

    @Override
    public final void a(Object response) {
    }
}
