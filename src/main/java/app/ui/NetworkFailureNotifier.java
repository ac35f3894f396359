/*
 * Runnable that shows a short toast on the given TVPlayerActivity announcing a likely network
 * failure and an automatic stream restart; it only shows the message.
 */
package app.ui;

import android.widget.Toast;

import java.util.Objects;

import live.onlyp.hypersonic.TVPlayerActivity;

public final class NetworkFailureNotifier implements Runnable {
    public final TVPlayerActivity activity;

    @Override // java.lang.Runnable
    public final void run() {
        TVPlayerActivity tVPlayerActivity = this.activity;
        Objects.requireNonNull(tVPlayerActivity);
        Toast.makeText(tVPlayerActivity, "Possível falha de rede detectada. Reiniciando transmissão automaticamente.", Toast.LENGTH_SHORT).show();
    }

    public NetworkFailureNotifier(TVPlayerActivity tVPlayerActivity) {
        this.activity = tVPlayerActivity;
    }
}
