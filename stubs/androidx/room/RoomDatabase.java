// Stand-in for Room's RoomDatabase: one database's open helper, query executor and invalidation
// tracker, with its transactions and queries, and the Builder that makes the generated
// <Class>_Impl and sets it up.
package androidx.room;

import android.content.Context;
import android.database.Cursor;
import android.os.Looper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public abstract class RoomDatabase {
    protected volatile SupportSQLiteDatabase mDatabase;
    /** The builder's callbacks; none are added here. */
    protected List<Callback> mCallbacks;
    protected SupportSQLiteOpenHelper openHelper;
    protected Executor queryExecutor;
    protected InvalidationTracker invalidationTracker;

    /** Called once by the builder. */
    void init(DatabaseConfiguration config) {
        openHelper = createOpenHelper(config);
        invalidationTracker = createInvalidationTracker();
        queryExecutor = config.queryExecutor;
    }

    public abstract void clearAllTables();

    protected abstract InvalidationTracker createInvalidationTracker();

    protected abstract SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config);

    public void assertNotMainThread() {
        if (Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread");
        }
    }

    public Executor getQueryExecutor() {
        return queryExecutor;
    }

    public InvalidationTracker getInvalidationTracker() {
        return invalidationTracker;
    }

    public SupportSQLiteOpenHelper getOpenHelper() {
        return openHelper;
    }

    public void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
        invalidationTracker.startTracking(db);
    }

    public void beginTransaction() {
        openHelper.getWritableDatabase().beginTransaction();
    }

    public void setTransactionSuccessful() {
        openHelper.getWritableDatabase().setTransactionSuccessful();
    }

    /** Once the outermost transaction ends, the observers of the tables it wrote are told. */
    public void endTransaction() {
        SupportSQLiteDatabase db = openHelper.getWritableDatabase();
        db.endTransaction();
        if (!db.inTransaction()) {
            invalidationTracker.refresh(db);
        }
    }

    public Cursor query(RoomSQLiteQuery query) {
        // There is no main-thread check; the real query calls assertNotMainThread first.
        return openHelper.getWritableDatabase().query(query);
    }

    SupportSQLiteStatement compileStatement(String sql) {
        return openHelper.getWritableDatabase().compileStatement(sql);
    }

    /** Callback told when the database is created and opened. */
    public abstract static class Callback {
        public void onCreate(SupportSQLiteDatabase db) {
        }

        public void onOpen(SupportSQLiteDatabase db) {
        }
    }

    /** What Room.databaseBuilder starts: build() makes the generated <Class>_Impl. */
    public static class Builder<T extends RoomDatabase> {
        private final Context context;
        private final Class<T> type;
        private final String name;
        private boolean dropOnVersionChange;

        Builder(Context context, Class<T> type, String name) {
            this.context = context;
            this.type = type;
            this.name = name;
        }

        public Builder<T> fallbackToDestructiveMigration() {
            dropOnVersionChange = true;
            return this;
        }

        @SuppressWarnings("unchecked")
        public T build() {
            T db;
            try {
                // For a nested class this looks up Outer$Name_Impl, while the real Room uses the
                // canonical name and looks up Outer_Name_Impl.
                db = (T) Class.forName(type.getName() + "_Impl").getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException ex) {
                throw new RuntimeException("cannot create " + type.getName() + "_Impl", ex);
            }
            // Each build gets its own new cached pool; the real builder defaults to the shared
            // architecture-components IO executor.
            db.init(new DatabaseConfiguration(SupportSQLiteOpenHelper::new, context, name,
                    Executors.newCachedThreadPool(), dropOnVersionChange));
            return db;
        }
    }
}
