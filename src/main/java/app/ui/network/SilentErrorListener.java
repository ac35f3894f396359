package app.ui.network;

import i.b.b.v;
import i.b.b.y;

public final class SilentErrorListener implements v.a {
    public static final SilentErrorListener INSTANCE = new SilentErrorListener();

    @Override
    public final void a(y error) {
    }
}
