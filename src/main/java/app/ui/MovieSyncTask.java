/*
 * Downloads the movie list and turns each usable API entry into a Movie. If any movies came
 * through, it writes the batch to the database and posts EnableButtonRunnable to the UI thread. If
 * none did, it marks movies as loaded and may hide the home views. The results stay in
 * MainActivity fields (movieApis, movieItems, retryCount, moviesLoaded), and the empty branch also
 * reads seriesLoaded and categoryCount from the same activity.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Date;

import live.onlyp.hypersonic.MainActivity;
import live.onlyp.hypersonic.apiservices.MovieAPI;
import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.hypersonic.db.Movie;

public final class MovieSyncTask implements Runnable {
    public final MainActivity activity;
    public final String cacheKey;

    public MovieSyncTask(MainActivity mainActivity, String cacheKey) {
        this.activity = mainActivity;
        this.cacheKey = cacheKey;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        String cacheKey = this.cacheKey;
        mainActivity.movieApis = mainActivity.xtreamApi.getMovies();
        mainActivity.movieItems = new ArrayList();
        for (MovieAPI movieAPI : mainActivity.movieApis) {
            // Entries with no name or no category id are skipped. A category id that is not
            // numeric makes Integer.parseInt throw out of run().
            if (movieAPI != null && movieAPI.getName() != null && movieAPI.getCategory_id() != null) {
                Movie movie = new Movie();
                movie.setNum(movieAPI.getNum());
                movie.setName(movieAPI.getName());
                movie.setStreamId(movieAPI.getStream_id());
                movie.setCover(movieAPI.getStream_icon());
                movie.setContainerExtension(movieAPI.getContainer_extension());
                movie.setCategoryId(Integer.parseInt(movieAPI.getCategory_id()));
                movie.setRating(movieAPI.getRating_5based());
                // The added time is read as epoch milliseconds. A missing or malformed value
                // leaves added unset and still keeps the movie.
                try {
                    movie.setAdded(new Date(Long.parseLong(movieAPI.getAdded())));
                } catch (Exception ignored) {
                }
                mainActivity.movieItems.add(movie);
            }
        }
        // retryCount receives the number of movies kept, for example 0 when every entry was
        // skipped.
        mainActivity.retryCount = mainActivity.movieItems.size();
        if (mainActivity.movieItems.size() > 0) {
            DatabaseClient.getInstance(mainActivity).getAppDatabase().movieDao().updateAll(mainActivity.movieItems);
            mainActivity.runOnUiThread(new EnableButtonRunnable(mainActivity, cacheKey));
        } else {
            mainActivity.moviesLoaded = true;
            // The home views are hidden only when series loading has also finished and there are
            // no categories.
            if (mainActivity.seriesLoaded && mainActivity.categoryCount == 0) {
                mainActivity.runOnUiThread(new HideHomeViewsTask(mainActivity));
            }
        }
    }
}
