package app.ui;

import live.onlyp.hypersonic.TVPlayerActivity;

public final class FinishActivityCallback implements i.b.b.v.a {
    public final TVPlayerActivity activity;

    @Override
    public final void a(i.b.b.y error) {
        TVPlayerActivity playerActivity = this.activity;
        playerActivity.runOnUiThread(() -> playerActivity.finish());
    }

    public FinishActivityCallback(TVPlayerActivity playerActivity) {
        this.activity = playerActivity;
    }
}
