package live.onlyp.hypersonic.db;

import android.app.ActivityManager;
import android.content.Context;

import h.r.h_2;
import h.r.i_2;
import h.r.j_2;
import h.t.a.b;
import h.t.a.g.f_2;

import util.strings.crypto.StringDecryptor;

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

        j_2 migrationContainer = new j_2();

        h_2.a callback = new h_2.a() {
            @Override
            public void onCreate(b database) {
                String s = StringDecryptor.decrypt(new byte[] {});
                ((h.t.a.g.b) database).a.execSQL(s);
            }
        };

        List<h_2.a> callbacks = new ArrayList<>();
        callbacks.add(callback);

        if (mCtx == null) {
            throw new IllegalArgumentException("Cannot provide null context for the database.");
        }

        //creating the app database
        //IPTVHypersonic is the name of the database
        Executor executor = h.c.a.a.b.d;
        f_2 factory = new f_2();
        ActivityManager activityManager = (ActivityManager) mCtx.getSystemService("activity");
        i_2 journalMode = activityManager != null && !activityManager.isLowRamDevice()
                ? i_2.WRITE_AHEAD_LOGGING : i_2.TRUNCATE;
        h.r.a configuration = new h.r.a(mCtx, "IPTVHypersonic", factory, migrationContainer, callbacks, true,
                journalMode, executor, true, null);

        // load the generated <Name>_Impl class of AppDatabase by reflection
        String packageName = AppDatabase.class.getPackage().getName();
        String canonicalName = AppDatabase.class.getCanonicalName();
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
        h_2 database = (h_2) instance;
        database.init(configuration);
        appDatabase = (AppDatabase) database;
    }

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
