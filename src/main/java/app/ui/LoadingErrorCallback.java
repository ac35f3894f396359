package app.ui;

import android.view.View;

import util.strings.crypto.StringDecryptor;

import live.onlyp.hypersonic.LoadingActivity;

public final class LoadingErrorCallback implements i.b.b.v.a {
    public final LoadingActivity activity;

    @Override
    public final void a(i.b.b.y error) {
        LoadingActivity activity = this.activity;

        if (error == null || error.a == null || error.a.a != 404) {
            activity.progressBar.setVisibility(View.GONE);
            activity.errorImage.setVisibility(View.VISIBLE);
            activity.messageView.setText(StringDecryptor.decrypt(new byte[]{}));
            activity.tryAgainButton.setVisibility(View.VISIBLE);
            activity.tryAgainButton.requestFocus();

            // Any error other than 404 retries at once
            activity.tryAgainButton.callOnClick();

        } else {
            activity.progressBar.setVisibility(View.GONE);
            activity.errorImage.setVisibility(View.VISIBLE);
            activity.messageView.setText(StringDecryptor.decrypt(new byte[]{}));
            activity.tryAgainButton.setVisibility(View.VISIBLE);
            activity.tryAgainButton.requestFocus();
        }
    }

    public LoadingErrorCallback(LoadingActivity activity) {
        this.activity = activity;
    }
}
