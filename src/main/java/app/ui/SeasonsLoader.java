/*
 * Background job that fetches the seasons and episodes of one series and hands them to
 * SeriesActivity. It makes sure a symmetric key exists in the keystore helper, reads three stored
 * strings from shared preferences, decrypts them with that key and uses them to build the API
 * client. Each season from the API becomes a SeriesSeason whose episodes are marked watched from
 * the local database. The sorted list goes into the activity's seasons field, and SeasonsViewSetup
 * is then posted to the UI thread. If any stored value is missing, it shows a toast and opens
 * LoginActivity instead.
 */
package app.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import i.c.a.a;
import com.yakivmospan.scytale.Crypto;
import com.yakivmospan.scytale.Options;
import com.yakivmospan.scytale.Store;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.SecretKey;

import live.onlyp.hypersonic.LoginActivity;
import live.onlyp.hypersonic.SeriesActivity;
import live.onlyp.hypersonic.XtreamAPI;
import live.onlyp.hypersonic.apiservices.SeriesEpisodeAPI;
import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.hypersonic.db.SeriesEpisode;
import live.onlyp.hypersonic.db.SeriesSeason;
import live.onlyp.hypersonic.db.WatchedSeriesEpisode;

public final class SeasonsLoader implements Runnable {
    public final SeriesActivity activity;
    public final int seriesId;

    public SeasonsLoader(SeriesActivity seriesActivity, int seriesId) {
        this.activity = seriesActivity;
        this.seriesId = seriesId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SeriesActivity seriesActivity = this.activity;
        int seriesId = this.seriesId;
        Store keyStoreHelper = new Store(seriesActivity.getApplicationContext());
        if (!keyStoreHelper.hasKey("IPTVHypersonic")) {
            keyStoreHelper.generateSymmetricKey(a.a(new byte[]{}), null);
        }
        SecretKey key = keyStoreHelper.getSymmetricKey(a.a(new byte[]{}), null);
        int cipherOption = Options.ENCRYPTION_BLOCK_SIZE;
        Crypto aesCipherHelper = new Crypto("AES/CBC/PKCS7Padding");
        SharedPreferences sharedPreferences = seriesActivity.getSharedPreferences(a.a(new byte[]{}), 0);
        String string = sharedPreferences.getString(a.a(new byte[]{}), null);
        String string2 = sharedPreferences.getString(a.a(new byte[]{}), null);
        String string3 = sharedPreferences.getString(a.a(new byte[]{}), null);
        // All three values are required; if any is missing, the method returns before
        // SeasonsViewSetup is posted, so the seasons view is not built.
        if (string == null || string2 == null || string3 == null) {
            seriesActivity.runOnUiThread(() -> Toast.makeText(seriesActivity, a.a(new byte[]{}), Toast.LENGTH_SHORT).show());
            seriesActivity.startActivity(new Intent(seriesActivity, LoginActivity.class));
            return;
        } else {
            XtreamAPI xtreamAPI = new XtreamAPI(aesCipherHelper.decrypt(string, key), aesCipherHelper.decrypt(string2, key), aesCipherHelper.decrypt(string3, key));
            try {
                // If this fetch throws, the activity's seasons keep their earlier value. If
                // parsing throws later, the list holds the seasons built up to that point, and the
                // view is set up in either case.
                HashMap<String, List<SeriesEpisodeAPI>> episodes = xtreamAPI.getSeriesInfo(seriesId).getSeasons();
                seriesActivity.seasons = new ArrayList<>();
                for (Map.Entry<String, List<SeriesEpisodeAPI>> entry : episodes.entrySet()) {
                    ArrayList arrayList = new ArrayList();
                    for (SeriesEpisodeAPI seriesEpisodeAPI : entry.getValue()) {
                        SeriesEpisode seriesEpisode = new SeriesEpisode();
                        seriesEpisode.setId(seriesEpisodeAPI.getId());
                        seriesEpisode.setEpisodeNum(seriesEpisodeAPI.getEpisode_num());
                        seriesEpisode.setTitle(seriesEpisodeAPI.getTitle());
                        seriesEpisode.setContainerExtension(seriesEpisodeAPI.getContainer_extension());
                        seriesEpisode.setCover(seriesEpisodeAPI.getInfo().getMovie_image());
                        seriesEpisode.setSeriesId(seriesId);
                        // One database lookup per episode, keyed by the episode id parsed as an
                        // integer; no row and a row not marked watched both count as unwatched. A
                        // non-numeric id throws and ends parsing through the catch below.
                        WatchedSeriesEpisode watchedSeriesEpisode = DatabaseClient.getInstance(seriesActivity).getAppDatabase().watchedSeriesEpisodeDao().getOne(Integer.parseInt(seriesEpisodeAPI.getId()));
                        seriesEpisode.setWatched(watchedSeriesEpisode != null && watchedSeriesEpisode.isWatched());
                        arrayList.add(seriesEpisode);
                    }
                    SeriesSeason seriesSeason = new SeriesSeason();
                    // Map keys are season numbers as text, for example "2" becomes 2; the contains
                    // check below relies on SeriesSeason.equals to skip duplicates.
                    seriesSeason.setNumber(Integer.parseInt(entry.getKey()));
                    seriesSeason.setEpisodes(arrayList);
                    if (!seriesActivity.seasons.contains(seriesSeason)) {
                        seriesActivity.seasons.add(seriesSeason);
                    }
                }
                // Sorting uses SeriesSeason's natural ordering, because the HashMap returns
                // entries in no fixed order.
                Collections.sort(seriesActivity.seasons);
            } catch (Exception ignored) {
            }
        }
        seriesActivity.runOnUiThread(new SeasonsViewSetup(seriesActivity));
    }
}
