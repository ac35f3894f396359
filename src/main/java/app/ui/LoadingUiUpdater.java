package app.ui;

import util.strings.crypto.StringDecryptor;

import live.onlyp.hypersonic.LoadingActivity;

public final class LoadingUiUpdater implements Runnable {
    public final LoadingActivity activity;

    @Override
    public final void run() {
        LoadingActivity loadingActivity = this.activity;
        byte[] bArr = {};
        loadingActivity.progressBar.setVisibility(8);
        loadingActivity.messageView.setText(StringDecryptor.decrypt(bArr));
        loadingActivity.tryAgainButton.setVisibility(0);
        loadingActivity.tryAgainButton.requestFocus();
    }

    public LoadingUiUpdater(LoadingActivity loadingActivity) {
        this.activity = loadingActivity;
    }
}
