// Stand-in for AndroidX SQLite's SupportSQLiteOpenHelper with its Callback, Configuration,
// Configuration.Builder and Factory: opens the file through the framework's SQLiteOpenHelper and
// hands each step of opening to the callback.
package androidx.sqlite.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SupportSQLiteOpenHelper {
    private final SQLiteOpenHelper helper;

    public SupportSQLiteOpenHelper(Configuration configuration) {
        Callback callback = configuration.callback;
        helper = new SQLiteOpenHelper(configuration.context, configuration.name, null, callback.version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                callback.onCreate(new SupportSQLiteDatabase(db));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int from, int to) {
                callback.onUpgrade(new SupportSQLiteDatabase(db), from, to);
            }

            @Override
            public void onDowngrade(SQLiteDatabase db, int from, int to) {
                callback.onDowngrade(new SupportSQLiteDatabase(db), from, to);
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                callback.onOpen(new SupportSQLiteDatabase(db));
            }
        };
    }

    /** Opens (creating or migrating) the file on first use. */
    public SupportSQLiteDatabase getWritableDatabase() {
        return new SupportSQLiteDatabase(helper.getWritableDatabase());
    }

    /** The steps of opening a database of one version. */
    public abstract static class Callback {
        public final int version;

        public Callback(int version) {
            this.version = version;
        }

        public abstract void onCreate(SupportSQLiteDatabase db);

        public abstract void onUpgrade(SupportSQLiteDatabase db, int from, int to);

        public abstract void onDowngrade(SupportSQLiteDatabase db, int from, int to);

        public abstract void onOpen(SupportSQLiteDatabase db);
    }

    /** What to open: context, file name and callback. */
    public static class Configuration {
        final Context context;
        final String name;
        final Callback callback;

        Configuration(Context context, String name, Callback callback) {
            this.context = context;
            this.name = name;
            this.callback = callback;
        }

        public static Configuration.Builder builder(Context context) {
            return new Configuration.Builder(context);
        }

        public static class Builder {
            private final Context context;
            private String name;
            private Callback callback;

            Builder(Context context) {
                this.context = context;
            }

            public Configuration.Builder name(String name) {
                this.name = name;
                return this;
            }

            public Configuration.Builder callback(Callback callback) {
                this.callback = callback;
                return this;
            }

            public Configuration build() {
                // Nothing is checked here; the real builder throws IllegalArgumentException when
                // the callback or context is unset.
                return new Configuration(context, name, callback);
            }
        }
    }

    /** Makes an open helper for a configuration. */
    public interface Factory {
        SupportSQLiteOpenHelper create(Configuration configuration);
    }
}
