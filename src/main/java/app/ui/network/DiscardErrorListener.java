package app.ui.network;

import i.b.b.v;
import i.b.b.y;

public final class DiscardErrorListener implements v.a {
    public static final DiscardErrorListener INSTANCE = new DiscardErrorListener();

    @Override
    public final void a(y error) {
    }
}
