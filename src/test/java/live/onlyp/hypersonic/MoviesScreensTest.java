/*
 * Drives the movie screens against a Room database that is reset before every test to two
 * categories and two movies. The category list, a category's grid and search all read those rows.
 * The details screen writes favourite rows, which the test checks directly in the DB. The player
 * test points ExoPlayerActivity at a movie file served by StubServers and walks it through its
 * lifecycle. Grids are measured and laid out by hand so that their child views exist to read and
 * click.
 */
package live.onlyp.hypersonic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.C;

import java.util.Arrays;

import app.ui.MovieCategoryFragment;
import app.ui.SearchFragment;
import live.onlyp.hypersonic.db.AppDatabase;
import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.hypersonic.db.Movie;
import live.onlyp.hypersonic.db.MovieCategory;
import live.onlyp.zpsty.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.servers.StubServers;

/** Movies: categories, a category's grid, search, details with favourites, the built-in player. */
@RunWith(RobolectricTestRunner.class)
public class MoviesScreensTest {
    /**
     * The tests read back through this handle what the screens wrote, such as favourite rows.
     */
    private AppDatabase db;

    @Before
    public void syncCatalogue() {
        db = DatabaseClient.getInstance(RuntimeEnvironment.getApplication()).getAppDatabase();
        // Clearing first drops favourites and rows left behind by earlier tests.
        db.clearAllTables();
        // Category 10 is Drama and 11 is Kids. Movie num 1 (stream 201) is in Drama and num 2
        // (stream 202) in Kids; the tests below rely on these numbers.
        db.movieCategoryDao().updateAll(Arrays.asList(category(10, "Drama"), category(11, "Kids")));
        db.movieDao().updateAll(Arrays.asList(movie(1, 201, 10, "The Quiet Harbour"), movie(2, 202, 11, "Paper Planes")));
    }

    private static MovieCategory category(int id, String name) {
        MovieCategory category = new MovieCategory();
        category.setCategoryId(id);
        category.setName(name);
        return category;
    }

    private static Movie movie(int num, int streamId, int categoryId, String name) {
        Movie movie = new Movie();
        movie.setNum(num);
        movie.setStreamId(streamId);
        movie.setCategoryId(categoryId);
        movie.setName(name);
        movie.setRating(4f);
        // The player test expects this extension to arrive as the player intent's item extra.
        movie.setContainerExtension("ts");
        return movie;
    }

    private static RecyclerView grid(Fragment fragment) {
        RecyclerView grid = fragment.getView().findViewById(R.id.moviesList);
        // A RecyclerView creates no child views until it is measured and laid out. The raw 1000 is
        // an unspecified measure spec, and the 1000 by 1000 layout makes the first items exist for
        // getChildAt.
        grid.measure(1000, 1000);
        grid.layout(0, 0, 1000, 1000);
        return grid;
    }

    private static MovieCategoriesActivity categoriesScreen() {
        return Robolectric.buildActivity(MovieCategoriesActivity.class).setup().get();
    }

    private static Fragment shown(MovieCategoriesActivity activity) {
        // Applies queued commits first, so the lookup sees whatever fragment the last click or
        // setup put in the detail container.
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.movie_detail_container);
    }

    private static MovieActivity detailsOf(int num) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieActivity.class);
        // The movie is picked by its num, not by its stream id.
        intent.putExtra(MovieActivity.EXTRA_MOVIE_NUM, num);
        return Robolectric.buildActivity(MovieActivity.class, intent).setup().get();
    }

    @Test
    public void categoriesAndACategoryGridComeFromTheSyncedDb() {
        MovieCategoriesActivity activity = categoriesScreen();
        // True means the two-pane layout, where a category opens beside the list.
        assertTrue(activity.HasDetailContainer);
        // Three entries: "Favoritos" first, then the two synced categories in order, which puts
        // Kids at index 2.
        assertEquals(3, activity.categories.size());
        assertEquals("Favoritos", activity.categories.get(0).getName());
        assertEquals("Kids", activity.categories.get(2).getName());
        RecyclerView list = activity.findViewById(R.id.movie_list);
        assertEquals(3, list.getAdapter().getItemCount());
        // two panes: the first real category opens beside the list
        assertTrue(shown(activity) instanceof MovieCategoryFragment);

        // Passing category 11 through the arguments bundle and committing at once loads Kids,
        // whose only movie is Paper Planes.
        MovieCategoryFragment fragment = new MovieCategoryFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(MovieCategoryFragment.KEY_CATEGORY_ID, 11);
        fragment.setArguments(arguments);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.movie_detail_container, fragment).commitNow();
        RecyclerView grid = grid(fragment);
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals("Paper Planes", ((TextView) grid.getChildAt(0).findViewById(R.id.movieName)).getText().toString());
        // A stored rating of 4 shows as "8.0", twice the stored value.
        assertEquals("8.0", ((TextView) grid.getChildAt(0).findViewById(R.id.movieGrade)).getText().toString());
    }

    @Test
    public void searchFindsMoviesByNameAndOpensOne() {
        MovieCategoriesActivity activity = categoriesScreen();
        activity.findViewById(R.id.search_side_button).performClick();
        Fragment search = shown(activity);
        assertTrue(search instanceof SearchFragment);
        ((EditText) search.getView().findViewById(R.id.edittext_search)).setText("plane");
        // "plane" finds "Paper Planes" despite the capital P, so the search ignores case and
        // matches part of the name.
        search.getView().findViewById(R.id.button_search).performClick();
        RecyclerView grid = grid(search);
        assertEquals(1, grid.getAdapter().getItemCount());

        // Clicking the result opens MovieActivity with that movie's num, 2, as the extra.
        grid.getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MovieActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra(MovieActivity.EXTRA_MOVIE_NUM, 0));

        ((EditText) search.getView().findViewById(R.id.edittext_search)).setText("nothing like it");
        search.getView().findViewById(R.id.button_search).performClick();
        // A query that matches nothing leaves an empty grid after the new search.
        assertEquals(0, grid(search).getAdapter().getItemCount());
    }

    @Test
    public void favouriteRoundTrip() {
        MovieActivity activity = detailsOf(1);
        assertEquals("The Quiet Harbour", activity.titleView.getText().toString());
        Button favourite = activity.addToFavButton;
        assertEquals(activity.getString(R.string.addToFavorites), favourite.getText().toString());

        // The favourite row is keyed by stream id 201, not by num 1, and the button label flips to
        // the remove text.
        favourite.performClick();
        assertTrue(db.favoriteMovieDao().getOne(201).isFavorite());
        assertEquals(activity.getString(R.string.removeFromFavorites), favourite.getText().toString());
        // getAllWithData returns the movie's own data for each favourite, so the name comes back.
        assertEquals("The Quiet Harbour", db.favoriteMovieDao().getAllWithData().get(0).getName());
        // a new details screen knows it is a favourite
        assertTrue(detailsOf(1).isFavorite);

        // The second click keeps the row but marks it not favourite; getOne still finds it, while
        // getAllWithData lists none.
        favourite.performClick();
        assertFalse(db.favoriteMovieDao().getOne(201).isFavorite());
        assertTrue(db.favoriteMovieDao().getAllWithData().isEmpty());
        assertEquals(activity.getString(R.string.addToFavorites), favourite.getText().toString());
        // a movie number with no row opens an empty screen
        assertNull(detailsOf(99).movie);
    }

    @Test
    public void playOpensTheBuiltInPlayerWhichPlaysThePanelMovie() throws InterruptedException {
        MovieActivity details = detailsOf(1);
        // Play opens ExoPlayerActivity with the container extension "ts" as EXTRA_ITEM_ID.
        details.playButton.performClick();
        Intent play = shadowOf(details).getNextStartedActivity();
        assertEquals(ExoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("ts", play.getStringExtra(ExoPlayerActivity.EXTRA_ITEM_ID));

        // no login stored: the player sends to the login screen
        ActivityController<ExoPlayerActivity> controller = Robolectric.buildActivity(ExoPlayerActivity.class, play).setup();
        ExoPlayerActivity player = controller.get();
        // With no login stored, setup sends the player to LoginActivity and builds no player.
        assertEquals(LoginActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
        assertNull(player.player);
        // a key press before any stream is set up shows the controls
        player.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        assertEquals(View.VISIBLE, player.overlay.getVisibility());

        // The stored login is read under hidden keys; the stream address is set as onCreate sets it
        // past that read, and the player is built when the screen comes back.
        StubServers.start();
        // The address follows the panel pattern movie/user/password/streamId.extension, here
        // 201.ts, served by StubServers.
        player.adjustedUrl = StubServers.panelUrl() + "movie/" + StubServers.username() + "/" + StubServers.password() + "/201.ts";
        // Stepping away and back lets the activity build its player the way it does on return, now
        // that adjustedUrl is set.
        controller.pause().stop().restart().start().resume();
        assertNotNull(player.player);
        // the movie file's length is known once the player has read it
        for (int i = 0; i < 100 && player.player.getDuration() == C.TIME_UNSET; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(player.player.getDuration() > 0);

        // leaving releases the player, coming back builds a new one
        controller.pause().stop();
        assertNull(player.player);
        controller.restart().start().resume();
        assertNotNull(player.player);
        // Destroying at the end tears the activity down so nothing keeps running after the test.
        controller.pause().stop().destroy();
    }

    @Test
    public void lockedOverlayStaysUntilTheLockPasswordIsGiven() {
        MovieCategoriesActivity activity = categoriesScreen();
        // In the two-pane layout the first real category's fragment is already showing.
        MovieCategoryFragment fragment = (MovieCategoryFragment) shown(activity);
        // The argument keys are hidden (one empty name), so the locked flag cannot travel beside the
        // category id: the overlay is put up as onCreateView does for a locked category.
        fragment.locked = true;
        fragment.lockedOverlay.setVisibility(View.VISIBLE);

        // A wrong password closes the dialog but leaves the overlay up and the category locked;
        // the lock_password string unlocks it.
        assertFalse(unlockWith(fragment, "1234"));
        assertTrue(fragment.locked);
        assertTrue(unlockWith(fragment, activity.getString(R.string.lock_password)));
        assertFalse(fragment.locked);
    }

    /**
     * Returns whether the overlay is gone after entering the password and pressing the positive
     * button. Every attempt, right or wrong, must close the dialog.
     */
    private static boolean unlockWith(MovieCategoryFragment fragment, String password) {
        fragment.unlockButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.unlockPassword)).setText(password);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs anything the button posted before the overlay is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        return fragment.lockedOverlay.getVisibility() == View.GONE;
    }
}
