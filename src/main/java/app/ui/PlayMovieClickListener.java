/*
 * Starts playback of the activity's movie. With externalPlayer set, it decrypts three stored
 * preference values with a symmetric key from a scytale Store and joins them with the stream id
 * and container extension into a URL. It then sends an ACTION_VIEW intent with that URL to any app
 * that handles it. Otherwise it launches ExoPlayerActivity with the movie's type, name, stream id
 * and extension as extras.
 */
package app.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import i.c.a.a;
import com.yakivmospan.scytale.Crypto;
import com.yakivmospan.scytale.Options;
import com.yakivmospan.scytale.Store;

import javax.crypto.SecretKey;

import live.onlyp.hypersonic.ExoPlayerActivity;
import live.onlyp.hypersonic.MovieActivity;

public final class PlayMovieClickListener implements View.OnClickListener {
    public final MovieActivity activity;
    public final boolean enabled;
    public final boolean externalPlayer;
    public final SharedPreferences prefs;

    public PlayMovieClickListener(MovieActivity movieActivity, boolean externalPlayer, SharedPreferences sharedPreferences, boolean enabled) {
        this.activity = movieActivity;
        this.externalPlayer = externalPlayer;
        this.prefs = sharedPreferences;
        this.enabled = enabled;
    }

    @Override
    public final void onClick(View view) {
        MovieActivity movieActivity = this.activity;
        boolean externalPlayer = this.externalPlayer;
        SharedPreferences sharedPreferences = this.prefs;
        if (externalPlayer) {
            Store keyStore = new Store(movieActivity.getApplicationContext());
            // The key is created on first use, so the following getSymmetricKey has a key to
            // return.
            if (!keyStore.hasKey("IPTVHypersonic")) {
                keyStore.generateSymmetricKey(a.a(new byte[] {}), null);
            }
            SecretKey key = keyStore.getSymmetricKey(a.a(new byte[] {}), null);
            int cipherOption = Options.ENCRYPTION_BLOCK_SIZE;
            // The transformation string must match the one used when the three values were
            // encrypted, or decrypt cannot recover them.
            Crypto cipher = new Crypto("AES/CBC/PKCS7Padding");
            String encryptedFirst = sharedPreferences.getString(a.a(new byte[] {}), null);
            String encryptedSecond = sharedPreferences.getString(a.a(new byte[] {}), null);
            String encryptedThird = sharedPreferences.getString(a.a(new byte[] {}), null);
            // If any of the three stored values is absent, the click does nothing, and no URL is
            // built from partial data.
            if (encryptedFirst == null || encryptedSecond == null || encryptedThird == null) {
                return;
            }
            // Build the stream URL from the decrypted stored values and open it in an external player
            String first = cipher.decrypt(encryptedFirst, key);
            String second = cipher.decrypt(encryptedSecond, key);
            String third = cipher.decrypt(encryptedThird, key);
            // The URL joins, in order, the three decrypted values, the stream id and the container
            // extension, with a fixed string inserted between each pair of parts.
            StringBuilder url = new StringBuilder(first);
            url.append(a.a(new byte[] {}));
            url.append(second);
            url.append(a.a(new byte[] {}));
            url.append(third);
            url.append(a.a(new byte[] {}));
            url.append(movieActivity.movie.getStreamId());
            url.append(a.a(new byte[] {}));
            url.append(movieActivity.movie.getContainerExtension());
            String streamUrl = url.toString();
            // setDataAndType sets the URL and a MIME type together, so the system offers apps
            // registered for that type.
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(Uri.parse(streamUrl), a.a(new byte[] {}));
            try {
                // If no app accepts the intent, startActivity throws and a short toast is shown
                // instead of a crash.
                movieActivity.startActivity(intent);
                return;
            } catch (Exception ignored) {
                Toast.makeText(movieActivity, a.a(new byte[] {}), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Built-in player path: all four extras are passed as strings, with the stream id and
        // extension converted through String.valueOf.
        Intent playerIntent = new Intent(movieActivity.getApplicationContext(), ExoPlayerActivity.class);
        playerIntent.putExtra(ExoPlayerActivity.EXTRA_TYPE, a.a(new byte[] {}));
        playerIntent.putExtra(ExoPlayerActivity.EXTRA_NAME, movieActivity.movie.getName());
        playerIntent.putExtra(ExoPlayerActivity.EXTRA_STREAM_ID, String.valueOf(movieActivity.movie.getStreamId()));
        playerIntent.putExtra(ExoPlayerActivity.EXTRA_CONTAINER_EXTENSION, String.valueOf(movieActivity.movie.getContainerExtension()));
        movieActivity.startActivity(playerIntent);
    }
}
