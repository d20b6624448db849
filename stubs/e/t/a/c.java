// Stand-in for AndroidX SQLite's SupportSQLiteOpenHelper with its Callback (a), Configuration (b),
// Configuration.Builder (b.a) and Factory (d): opens the file through the framework's
// SQLiteOpenHelper and hands each step of opening to the callback.
package e.t.a;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class c {
    private final SQLiteOpenHelper helper;

    public c(b configuration) {
        a callback = configuration.callback;
        helper = new SQLiteOpenHelper(configuration.context, configuration.name, null, callback.version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                callback.onCreate(new e.t.a.b(db));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int from, int to) {
                callback.onUpgrade(new e.t.a.b(db), from, to);
            }

            @Override
            public void onDowngrade(SQLiteDatabase db, int from, int to) {
                callback.onDowngrade(new e.t.a.b(db), from, to);
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                callback.onOpen(new e.t.a.b(db));
            }
        };
    }

    /** getWritableDatabase: opens (creating or migrating) the file on first use. */
    public e.t.a.b b() {
        return new e.t.a.b(helper.getWritableDatabase());
    }

    /** The steps of opening a database of one version. */
    public abstract static class a {
        public final int version;

        public a(int version) {
            this.version = version;
        }

        public abstract void onCreate(e.t.a.b db);

        public abstract void onUpgrade(e.t.a.b db, int from, int to);

        public abstract void onDowngrade(e.t.a.b db, int from, int to);

        public abstract void onOpen(e.t.a.b db);
    }

    /** What to open: context, file name and callback. */
    public static class b {
        final Context context;
        final String name;
        final c.a callback;

        b(Context context, String name, c.a callback) {
            this.context = context;
            this.name = name;
            this.callback = callback;
        }

        public static b.a a(Context context) {
            return new b.a(context);
        }

        public static class a {
            private final Context context;
            private String name;
            private c.a callback;

            a(Context context) {
                this.context = context;
            }

            public a c(String name) {
                this.name = name;
                return this;
            }

            public a b(c.a callback) {
                this.callback = callback;
                return this;
            }

            public c.b a() {
                return new c.b(context, name, callback);
            }
        }
    }

    /** Makes an open helper for a configuration. */
    public interface d {
        c a(b configuration);
    }
}
