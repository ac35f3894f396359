package app.ui;

import android.content.SharedPreferences;

import i.b.b.v;
import i.b.b.y;

public final class P2pPreferenceSaver implements v.a {
    public final SharedPreferences.Editor editor;

    @Override
    public final void a(y error) {
        SharedPreferences.Editor prefsEditor = this.editor;
        prefsEditor.putBoolean("p2pEnabledForClient", true);
        prefsEditor.apply();
    }

    public P2pPreferenceSaver(SharedPreferences.Editor editor) {
        this.editor = editor;
    }
}
