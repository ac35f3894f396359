package app.ui;

import util.strings.crypto.StringDecryptor;

import live.onlyp.hypersonic.LoadingActivity;

public final class LoadingTextUpdater implements Runnable {
    public final LoadingActivity activity;

    @Override
    public final void run() {
        this.activity.messageView.setText(StringDecryptor.decrypt(new byte[]{}));
    }

    public LoadingTextUpdater(LoadingActivity loadingActivity) {
        this.activity = loadingActivity;
    }
}
