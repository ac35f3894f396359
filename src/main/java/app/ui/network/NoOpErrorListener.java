package app.ui.network;

import i.b.b.v;
import i.b.b.y;

public final class NoOpErrorListener implements v.a {
    public static final NoOpErrorListener INSTANCE = new NoOpErrorListener();

    @Override
    public final void a(y error) {
    }
}
