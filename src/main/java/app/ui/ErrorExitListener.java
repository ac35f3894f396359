package app.ui;

import live.onlyp.hypersonic.MainActivity;

public final class ErrorExitListener implements i.b.b.v.a {
    public static final ErrorExitListener INSTANCE = new ErrorExitListener();

    @Override // i.b.b.v.a
    public final void a(i.b.b.y yVar) {
        int i = MainActivity.NONE;
        int statusCode = yVar.a.a;

        if (statusCode == 404 || statusCode == 400) {
            System.exit(1);
        }

    }
}
