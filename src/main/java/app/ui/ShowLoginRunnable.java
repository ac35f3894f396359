package app.ui;

import util.strings.crypto.StringDecryptor;

import live.onlyp.hypersonic.LoadingActivity;

public final class ShowLoginRunnable implements Runnable {
    public final LoadingActivity activity;

    @Override
    public final void run() {
        LoadingActivity activity = this.activity;
        activity.progressBar.setVisibility(8);
        activity.errorImage.setVisibility(0);
        activity.messageView.setText(StringDecryptor.decrypt(new byte[]{}));
        activity.tryAgainButton.setVisibility(0);
        activity.tryAgainButton.requestFocus();
        activity.tryAgainButton.callOnClick();
    }

    public ShowLoginRunnable(LoadingActivity loadingActivity) {
        this.activity = loadingActivity;
    }
}
