/*
 * Starts playback of a tapped episode. It finds the episode from the tapped row's adapter position
 * and reads "externalPlayer" from the IPTVHypersonicData preferences. If that flag is set, it
 * builds a direct stream URL from three AES-encrypted stored values and hands it to any app that
 * can view video. Otherwise it opens ExoPlayerActivity with the episode's details as extras. Each
 * path that starts playback first records the episode as watched in the database.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.yakivmospan.scytale.Crypto;
import com.yakivmospan.scytale.Options;
import com.yakivmospan.scytale.Store;

import java.util.List;
import java.util.Objects;

import javax.crypto.SecretKey;

import live.onlyp.hypersonic.ExoPlayerActivity;
import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.hypersonic.db.SeriesEpisode;
import live.onlyp.hypersonic.db.WatchedSeriesEpisode;

public final class EpisodeClickListener implements View.OnClickListener {
    public final SeasonAdapter adapter;
    /**
     * Raw list read as SeriesEpisode items; its order must match the adapter's, since adapter
     * positions index it.
     */
    public final List episodes;
    public final SeasonAdapter.SeasonViewHolder holder;
    /**
     * Passed on unchanged to the player under EXTRA_EPISODE_INDEX.
     */
    public final int position;

    @Override
    public final void onClick(View view) {
        SeasonAdapter adapter = this.adapter;
        List<SeriesEpisode> episodes = this.episodes;
        SeasonAdapter.SeasonViewHolder holder = this.holder;
        int position = this.position;
        Objects.requireNonNull(adapter);

        // The clicked view's tag must be its row's RecyclerView.ViewHolder, otherwise the cast
        // fails.
        RecyclerView.ViewHolder clickedHolder = (RecyclerView.ViewHolder) view.getTag();
        int episodeIndex = clickedHolder.getAdapterPosition();
        SeriesEpisode episode = episodes.get(episodeIndex);
        SharedPreferences prefs = holder.itemView.getContext().getSharedPreferences("IPTVHypersonicData", Context.MODE_PRIVATE);
        boolean prop = prefs.getBoolean("externalPlayer", false);

        boolean add = prefs.getBoolean("", false);
        if (prop) {
            Store keystoreHelper = new Store(holder.itemView.getContext());
            if (!keystoreHelper.hasKey("IPTVHypersonic")) {
                keystoreHelper.generateSymmetricKey("IPTVHypersonic", null);
            }
            SecretKey mSecretKeyAes = keystoreHelper.getSymmetricKey("IPTVHypersonic", null);
            int mode = Options.ENCRYPTION_BLOCK_SIZE;
            Crypto crypto = new Crypto("AES/CBC/PKCS7Padding");
            String server = prefs.getString("x98fqqwdok", null);
            String username = prefs.getString("username", null);
            String password = prefs.getString("password", null);
            // If any of the three stored values is missing, the click does nothing: no toast, no
            // watched row, no player.
            if (server != null && username != null && password != null) {
                // The decrypted server text is used as the prefix with no separator added, so it
                // must end in a slash; id "12" with extension "mkv" ends the URL in "/12.mkv".
                String newUrl = crypto.decrypt(server, mSecretKeyAes) + "series/" + crypto.decrypt(username, mSecretKeyAes) + "/" + crypto.decrypt(password, mSecretKeyAes) + "/" + episode.getId() + "." + episode.getContainerExtension();
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(Uri.parse(newUrl), "video/*");
                try {
                    WatchedSeriesEpisode watchedSeriesEpisode = new WatchedSeriesEpisode();
                    watchedSeriesEpisode.setEpisodeId(Integer.parseInt(episode.getId()));
                    watchedSeriesEpisode.setWatched(true);
                    DatabaseClient.getInstance(holder.itemView.getContext()).getAppDatabase().watchedSeriesEpisodeDao().insert(watchedSeriesEpisode);
                    holder.itemView.getContext().startActivity(intent);
                } catch (Exception e4) {
                    Toast.makeText(holder.itemView.getContext(), "Não foi possível iniciar o player externo.", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            final WatchedSeriesEpisode myseasonEpisode = new WatchedSeriesEpisode();
            // Here parseInt sits outside any try, so a non-numeric id throws out of onClick before
            // the player starts.
            myseasonEpisode.setEpisodeId(Integer.parseInt(episode.getId()));
            myseasonEpisode.setWatched(true);
            DatabaseClient.getInstance(holder.itemView.getContext()).getAppDatabase().watchedSeriesEpisodeDao().insert(myseasonEpisode);
            Context context = holder.itemView.getContext();
            Intent intent2 = new Intent(context, ExoPlayerActivity.class);
            intent2.putExtra(ExoPlayerActivity.EXTRA_TITLE, episode.getTitle());
            intent2.putExtra(ExoPlayerActivity.EXTRA_CONTENT_TYPE, "series");
            intent2.putExtra(ExoPlayerActivity.EXTRA_STREAM_ID, episode.getId());
            // The extension goes under EXTRA_ITEM_ID and the series id under EXTRA_SEASON_INDEX.
            intent2.putExtra(ExoPlayerActivity.EXTRA_ITEM_ID, episode.getContainerExtension());
            intent2.putExtra(ExoPlayerActivity.EXTRA_SEASON_INDEX, adapter.series.getSeriesId());
            intent2.putExtra(ExoPlayerActivity.EXTRA_EPISODE_INDEX, position);
            // The episode's index in the list tells the player where to begin.
            intent2.putExtra(ExoPlayerActivity.EXTRA_START_INDEX, episodeIndex);
            holder.itemView.getContext().startActivity(intent2);
        }
    }


    public EpisodeClickListener(SeasonAdapter adapter, List list, SeasonAdapter.SeasonViewHolder seasonViewHolder, int i) {
        this.adapter = adapter;
        this.episodes = list;
        this.holder = seasonViewHolder;
        this.position = i;
    }
}
