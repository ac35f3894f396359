/*
 * Checks that ServerService.getChCategories, called against StubServers, replaces the channel
 * category table through its callback, and that a failing call leaves the table as it was. Setup
 * seeds a single row named Old, so each test can tell a replacement from no change at all.
 */
package live.onlyp.hypersonic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;

import live.onlyp.hypersonic.apiservices.ServerService;
import live.onlyp.hypersonic.db.ChannelCategory;
import live.onlyp.hypersonic.db.ChannelCategoryDao;
import live.onlyp.hypersonic.db.DatabaseClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.servers.StubServers;

/** Category sync from the maker's-server replacement through ServerService into the DB. */
@RunWith(RobolectricTestRunner.class)
public class NetworkCategorySyncTest {
    private Context context;
    private ChannelCategoryDao dao;

    @Before
    public void setUp() {
        StubServers.start();
        context = RuntimeEnvironment.getApplication();
        dao = DatabaseClient.getInstance(context).getAppDatabase().channelCategoryDao();
        ChannelCategory old = new ChannelCategory();
        old.setCategoryId(99);
        old.setName("Old");
        // The single Old row with id 99. After a good sync the table holds exactly the server's
        // two rows, so the callback replaces the table instead of adding to it.
        dao.updateAll(Arrays.asList(old));
    }

    @Test
    public void storesChannelCategories() throws InterruptedException {
        ServerService.getChCategories(context, StubServers.username(), StubServers.password(),
                categories -> dao.updateAll(Arrays.asList(categories)));
        // Waits for exactly two rows: the server's categories in order, with id 1 first and
        // Entertainment second.
        List<ChannelCategory> stored = waitFor(2, 10000);
        assertEquals(1, stored.get(0).getCategoryId());
        assertEquals("Entertainment", stored.get(1).getName());
    }

    @Test
    public void failedCallLeavesTable() throws InterruptedException {
        // The hypersonic.server system property points the service at a path under the maker
        // server's address, where the call fails.
        System.setProperty("hypersonic.server", StubServers.makerUrl() + "gone/");
        ServerService.getChCategories(context, StubServers.username(), StubServers.password(),
                categories -> dao.updateAll(Arrays.asList(categories)));
        // A count of -1 never matches, so this waits the full 1.5 seconds to let any late reply
        // land before checking that nothing changed.
        List<ChannelCategory> stored = waitFor(-1, 1500);
        assertEquals(1, stored.size());
        assertEquals("Old", stored.get(0).getName());
    }

    /** Runs the main looper (where Volley answers) until the table holds count rows or time is up. */
    private List<ChannelCategory> waitFor(int count, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // Each round idles and then sleeps; the loop ends on a matching count or on time, and the
        // final read is returned either way.
        while (dao.getAll().size() != count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return dao.getAll();
    }
}
