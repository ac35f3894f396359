package live.onlyp.hypersonic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.ui.AccountInfoFragment;
import app.ui.CategoryLockFragment;
import app.ui.CategoryLocksFragment;
import live.onlyp.hypersonic.db.AppDatabase;
import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.hypersonic.db.MovieCategory;
import live.onlyp.hypersonic.db.SeriesCategory;
import live.onlyp.zpsty.R;

/** The settings screen as the app starts it: its list, the lock password and what it guards. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    private AppDatabase db;
    private SettingsActivity activity;

    @Before
    public void setUp() {
        db = DatabaseClient.getInstance(RuntimeEnvironment.getApplication()).getAppDatabase();
        db.clearAllTables();
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void clickItem(int position) {
        RecyclerView list = activity.findViewById(R.id.settings_list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private void answer(int field, String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(field)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.setting_detail_container);
    }

    private SharedPreferences prefs() {
        return activity.getSharedPreferences("IPTVHypersonicData", 0);
    }

    @Test
    public void locksOpenOnlyWithTheLockPassword() {
        assertTrue(shown() instanceof AccountInfoFragment);
        clickItem(4);
        answer(R.id.unlockPassword, "1111");
        assertTrue(shown() instanceof AccountInfoFragment);
        clickItem(4);
        answer(R.id.unlockPassword, activity.getString(R.string.lock_password));
        assertTrue(shown() instanceof CategoryLocksFragment);
    }

    @Test
    public void passwordChangeAsksTheCurrentOneFirst() {
        clickItem(3);
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        answer(R.id.unlockPassword, "9999");
        assertTrue(first == ShadowAlertDialog.getLatestAlertDialog());
        clickItem(3);
        answer(R.id.unlockPassword, activity.getString(R.string.lock_password));
        answer(R.id.newPassword, "4321");
        assertEquals("4321", prefs().getString("lockpassword", null));
        clickItem(5);
        answer(R.id.unlockPassword, "4321");
        assertTrue(shown() instanceof CategoryLockFragment);
    }

    @Test
    public void categoryLockSwitchesReachTheDb() {
        MovieCategory category = new MovieCategory();
        category.setCategoryId(7);
        category.setName("Drama");
        db.movieCategoryDao().insertMultiple(Arrays.asList(category));
        clickItem(5);
        answer(R.id.unlockPassword, activity.getString(R.string.lock_password));
        RecyclerView locks = shown().getView().findViewById(R.id.categoriesLockRecyclerView);
        idle();
        locks.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(db.lockedMovieCategoryDao().getOne(7).isLocked());
        assertTrue(db.movieCategoryDao().getAllWithLockStatus().get(0).isLocked());
        locks.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertNull(db.lockedMovieCategoryDao().getOne(7));

        // series: the switch itself (its listener is the series adapter's own)
        SeriesCategory series = new SeriesCategory();
        series.setCategoryId(8);
        series.setName("Anime");
        db.seriesCategoryDao().insertMultiple(Arrays.asList(series));
        clickItem(6);
        answer(R.id.unlockPassword, activity.getString(R.string.lock_password));
        locks = shown().getView().findViewById(R.id.categoriesLockRecyclerView);
        idle();
        locks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.categoryLockSwitch).performClick();
        assertTrue(db.seriesCategoryDao().getAllWithLockStatus().get(0).isLocked());
    }

    @Test
    public void logoutClearsTheDbAndReturnsToTheStart() {
        MovieCategory category = new MovieCategory();
        category.setCategoryId(3);
        category.setName("Kids");
        db.movieCategoryDao().insertMultiple(Arrays.asList(category));
        shown().getView().findViewById(R.id.logoutButton).performClick();
        assertTrue(db.movieCategoryDao().getAll().isEmpty());
        assertEquals(LoadingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void playerAndNetworkSwitchesSaveWhatThePlayersRead() {
        clickItem(1);
        SwitchMaterial external = shown().getView().findViewById(R.id.external_player_switch);
        external.performClick();
        assertTrue(prefs().getBoolean("externalPlayer", false));
        assertFalse(((SwitchMaterial) shown().getView().findViewById(R.id.use_exo_switch)).isChecked());
        // the login stores the VPN profile encrypted; the screen decrypts it (these placeholders to null)
        SharedPreferences.Editor stored = prefs().edit();
        for (String key : new String[]{"ovpnFile1", "ovpnFile2", "pkn", "vpnUsername", "vpnPassword"}) {
            stored.putString(key, "AAAAAAAAAAAAAAAAAAAAAA==]AAAA");
        }
        stored.apply();
        clickItem(2);
        ((SwitchMaterial) shown().getView().findViewById(R.id.use_pdn_live)).performClick();
        ((SwitchMaterial) shown().getView().findViewById(R.id.use_tcp_vpn)).performClick();
        assertTrue(prefs().getBoolean("disableP2PLive", false));
        assertTrue(prefs().getBoolean("useTCPVPN", false));
    }
}
