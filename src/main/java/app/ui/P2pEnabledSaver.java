package app.ui;

import android.content.SharedPreferences;

import live.onlyp.hypersonic.MainActivity;

public final class P2pEnabledSaver implements i.b.b.v.a {
    public final SharedPreferences.Editor editor;

    @Override
    public final void a(i.b.b.y error) {
        SharedPreferences.Editor editor = this.editor;
        // static read of MainActivity's field; the value is unused
        int initTrigger = MainActivity.initTrigger;
        editor.putBoolean("p2pEnabledForClient", true);
        editor.apply();
    }

    public P2pEnabledSaver(SharedPreferences.Editor editor) {
        this.editor = editor;
    }
}
