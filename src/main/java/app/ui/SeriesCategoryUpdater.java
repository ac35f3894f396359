/*
 * Saves a received array of series categories into the local Room database through
 * seriesCategoryDao().updateAll, using the DatabaseClient singleton for MainActivity.
 */
package app.ui;

import java.util.Arrays;

import live.onlyp.hypersonic.MainActivity;
import live.onlyp.hypersonic.apiservices.VolleyCallback;
import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.hypersonic.db.SeriesCategory;

// ── SeriesCategoryUpdater ─────────────────────────────────────────────────────
// Volley callback that writes the received SeriesCategory array to Room through
// the series category DAO.

public final class SeriesCategoryUpdater implements VolleyCallback {
    public final MainActivity activity;

    @Override
    public final void onSuccess(Object obj) {
        MainActivity activity = this.activity;
        // The caller must deliver a SeriesCategory[]; any other type throws ClassCastException.
        SeriesCategory[] categories = (SeriesCategory[]) obj;
        // Arrays.asList wraps the array in a fixed-size list without copying it. The DAO call runs
        // on whichever thread invokes onSuccess, and Room rejects main-thread queries unless the
        // database allows them.
        DatabaseClient.getInstance(activity).getAppDatabase().seriesCategoryDao().updateAll(Arrays.asList(categories));
    }

    public SeriesCategoryUpdater(MainActivity activity) { this.activity = activity; }
}
