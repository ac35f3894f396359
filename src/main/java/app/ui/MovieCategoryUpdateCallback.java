/*
 * Volley callback that casts the result to a MovieCategory array and hands it to the movie
 * category DAO's updateAll as a list.
 */
package app.ui;

import java.util.Arrays;
import java.util.Objects;

import live.onlyp.hypersonic.MainActivity;
import live.onlyp.hypersonic.apiservices.VolleyCallback;
import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.hypersonic.db.MovieCategory;

public final class MovieCategoryUpdateCallback implements VolleyCallback {
    public final MainActivity activity;

    @Override
    public final void onSuccess(Object result) {
        MainActivity activity = this.activity;
        MovieCategory[] categories = (MovieCategory[]) result;
        // A result of any other type fails the cast with ClassCastException; Arrays.asList wraps
        // the array as a fixed-size list without copying it.
        Objects.requireNonNull(activity);
        DatabaseClient.getInstance(activity).getAppDatabase().movieCategoryDao().updateAll(Arrays.asList(categories));
    }

    public MovieCategoryUpdateCallback(MainActivity activity) {
        this.activity = activity;
    }
}
