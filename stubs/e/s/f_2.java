// Stand-in for Room's RoomDatabase under its obfuscated names: b/s/g begin, mark and end a
// transaction, q query, i tracker, j open helper, k query executor, a assertNotMainThread,
// n start tracking, hooks c clearAllTables, e createInvalidationTracker, f createOpenHelper; field
// a_4 the open database, g_4 the builder's callbacks (b, none are added here).
package e.s;

import android.database.Cursor;
import android.os.Looper;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.List;
import java.util.concurrent.Executor;

public abstract class f_2 extends RoomDatabase {
    protected volatile e.t.a.b a_4;
    protected List<b> g_4;

    /** Called once by the builder. */
    void init(a config) {
        openHelper = f(config);
        invalidationTracker = e();
        queryExecutor = config.queryExecutor;
    }

    public abstract void c();

    protected abstract d_2 e();

    protected abstract e.t.a.c f(a config);

    public void a() {
        if (Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread");
        }
    }

    public void b() {
        beginTransaction();
    }

    public void s() {
        setTransactionSuccessful();
    }

    public void g() {
        endTransaction();
    }

    public Cursor q(RoomSQLiteQuery query) {
        return query(query);
    }

    public d_2 i() {
        return (d_2) getInvalidationTracker();
    }

    public e.t.a.c j() {
        return openHelper;
    }

    public Executor k() {
        return getQueryExecutor();
    }

    public void n(e.t.a.b db) {
        i().startTracking(db);
    }

    /** Callback told when the database is created (a) and opened (b). */
    public abstract static class b {
        public void a(e.t.a.b db) {
        }

        public void b(e.t.a.b db) {
        }
    }
}
