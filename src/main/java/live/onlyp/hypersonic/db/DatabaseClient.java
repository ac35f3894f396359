/*
 * Builds one AppDatabase by hand: the constructor assembles a Room configuration, loads the
 * AppDatabase implementation class by reflection and initializes it with that configuration.
 * getInstance creates the client on its first call and returns the same object afterwards. Callers
 * reach the DAOs through getAppDatabase, which returns the database set at the end of the
 * constructor.
 */
package live.onlyp.hypersonic.db;

import android.app.ActivityManager;
import android.content.Context;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import i.c.a.a;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class DatabaseClient {
    public final static String emptyString = "";
    //our app database object
    private AppDatabase appDatabase;

    private static DatabaseClient mInstance;

    private Context mCtx;

    private DatabaseClient(Context mCtx) {
        this.mCtx = mCtx;

        // No migrations are registered and the configuration below requires them, so a stored file
        // with a different schema version makes opening fail instead of being migrated.
        RoomDatabase.MigrationContainer migrationContainer = new RoomDatabase.MigrationContainer();

        RoomDatabase.Callback callback = new RoomDatabase.Callback() {
            @Override
            public void onCreate(SupportSQLiteDatabase database) {
                // Runs only when the database file is first created, not on later opens.
                String s = a.a(new byte[] {});
                // An empty script is no statement for SQLite, but Android's execSQL rejects it.
                if (!s.isEmpty()) {
                    database.execSQL(s);
                }
            }
        };

        List<RoomDatabase.Callback> callbacks = new ArrayList<>();
        callbacks.add(callback);

        if (mCtx == null) {
            throw new IllegalArgumentException("Cannot provide null context for the database.");
        }

        //creating the app database
        //IPTVHypersonic is the name of the database
        Executor executor = ArchTaskExecutor.getIOThreadExecutor();
        FrameworkSQLiteOpenHelperFactory factory = new FrameworkSQLiteOpenHelperFactory();
        ActivityManager activityManager = (ActivityManager) mCtx.getSystemService(Context.ACTIVITY_SERVICE);
        // A normal device gets write-ahead logging; a low-RAM device, or a null ActivityManager,
        // gets TRUNCATE.
        RoomDatabase.JournalMode journalMode = activityManager != null && !activityManager.isLowRamDevice()
                ? RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING : RoomDatabase.JournalMode.TRUNCATE;
        // The arguments after the callbacks are, in order: main-thread queries allowed, the
        // journal mode and executor chosen above, migrations required, and no exempt versions.
        DatabaseConfiguration configuration = new DatabaseConfiguration(mCtx, "IPTVHypersonic", factory, migrationContainer, callbacks, true,
                journalMode, executor, true, null);

        // load the generated <Name>_Impl class of AppDatabase by reflection
        String packageName = AppDatabase.class.getPackage().getName();
        String canonicalName = AppDatabase.class.getCanonicalName();
        // Example: package live.onlyp.hypersonic.db and canonical name
        // live.onlyp.hypersonic.db.AppDatabase give AppDatabase_Impl, which is loaded from that
        // package; the dots of a nested class name would become underscores.
        String implName = (!packageName.isEmpty() ? canonicalName.substring(packageName.length() + 1) : canonicalName)
                .replace('.', '_') + "_Impl";
        Object instance;
        try {
            instance = Class.forName(packageName.isEmpty() ? implName : packageName + "." + implName).newInstance();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("cannot find implementation for " + AppDatabase.class.getCanonicalName()
                    + ". " + implName + " does not exist");
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Cannot access the constructor" + AppDatabase.class.getCanonicalName());
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to create an instance of " + AppDatabase.class.getCanonicalName());
        }
        RoomDatabase database = (RoomDatabase) instance;
        // Without init the instance has no open helper and cannot run queries.
        database.init(configuration);
        appDatabase = (AppDatabase) database;
    }

    /**
     * Synchronized so that concurrent first calls build only one client; later calls ignore their
     * context argument.
     */
    public static synchronized DatabaseClient getInstance(Context mCtx) {
        if (mInstance == null) {
            mInstance = new DatabaseClient(mCtx);
        }
        return mInstance;
    }

    public AppDatabase getAppDatabase() {
        return appDatabase;
    }
}
