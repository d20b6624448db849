// Stand-in for Room's RoomDatabase: one database's open helper, query executor and invalidation
// tracker, with its transactions and queries. The generated database extends it through e.s.f_2,
// which sets it up.
package androidx.room;

import android.database.Cursor;

import java.util.concurrent.Executor;

import e.t.a.f_2;

public abstract class RoomDatabase {
    protected e.t.a.c openHelper;
    protected Executor queryExecutor;
    protected InvalidationTracker invalidationTracker;

    public Executor getQueryExecutor() {
        return queryExecutor;
    }

    public InvalidationTracker getInvalidationTracker() {
        return invalidationTracker;
    }

    public void beginTransaction() {
        openHelper.b().beginTransaction();
    }

    public void setTransactionSuccessful() {
        openHelper.b().setTransactionSuccessful();
    }

    /** Once the outermost transaction ends, the observers of the tables it wrote are told. */
    public void endTransaction() {
        e.t.a.b db = openHelper.b();
        db.endTransaction();
        if (!db.H()) {
            invalidationTracker.refresh(db);
        }
    }

    public Cursor query(RoomSQLiteQuery query) {
        return openHelper.b().query(query);
    }

    f_2 compileStatement(String sql) {
        return openHelper.b().compileStatement(sql);
    }
}
