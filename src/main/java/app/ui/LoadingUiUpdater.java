/*
 * Runnable that moves LoadingActivity from its loading state to a retry state by hiding the
 * progress bar, replacing the message text and showing the try-again button. The button is made
 * visible before it requests focus, because a hidden view cannot take focus.
 */
package app.ui;

import android.view.View;

import i.c.a.a;

import live.onlyp.hypersonic.LoadingActivity;

public final class LoadingUiUpdater implements Runnable {
    public final LoadingActivity activity;

    @Override
    public final void run() {
        LoadingActivity loadingActivity = this.activity;
        byte[] bArr = {};
        loadingActivity.progressBar.setVisibility(View.GONE);
        loadingActivity.messageView.setText(a.a(bArr));
        loadingActivity.tryAgainButton.setVisibility(View.VISIBLE);
        loadingActivity.tryAgainButton.requestFocus();
    }

    public LoadingUiUpdater(LoadingActivity loadingActivity) {
        this.activity = loadingActivity;
    }
}
