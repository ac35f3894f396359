/*
 * Runnable that puts LoadingActivity into its error state: it hides the progress bar, shows the
 * error image and a message from StringDecryptor, and reveals and focuses the try-again button.
 */
package app.ui;

import android.view.View;

import util.strings.crypto.StringDecryptor;

import live.onlyp.hypersonic.LoadingActivity;

public final class ShowLoginRunnable implements Runnable {
    public final LoadingActivity activity;

    @Override
    public final void run() {
        LoadingActivity activity = this.activity;
        activity.progressBar.setVisibility(View.GONE);
        activity.errorImage.setVisibility(View.VISIBLE);
        activity.messageView.setText(StringDecryptor.decrypt(new byte[]{}));
        activity.tryAgainButton.setVisibility(View.VISIBLE);
        activity.tryAgainButton.requestFocus();
        // callOnClick runs the button's click listener directly, so the retry starts at once
        // without user input.
        activity.tryAgainButton.callOnClick();
    }

    public ShowLoginRunnable(LoadingActivity loadingActivity) {
        this.activity = loadingActivity;
    }
}
