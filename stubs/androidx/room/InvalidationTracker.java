// Stand-in for Room's InvalidationTracker: temporary triggers log each tracked table a write
// touches; when the outermost transaction ends, the observers of those tables are told. Table
// names compare case-insensitively, as SQLite's do.
package androidx.room;

import android.database.Cursor;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class InvalidationTracker {
    private final String[] tables;
    private final List<Observer> observers = new CopyOnWriteArrayList<>();

    public InvalidationTracker(RoomDatabase database, String... tableNames) {
        tables = new String[tableNames.length];
        for (int i = 0; i < tableNames.length; i++) {
            tables[i] = tableNames[i].toLowerCase(Locale.ROOT);
        }
    }

    public void addObserver(Observer observer) {
        observers.add(observer);
    }

    /** Holds the observer weakly, so a query's LiveData dropped by all goes with it. */
    public void addWeakObserver(Observer observer) {
        WeakReference<Observer> delegate = new WeakReference<>(observer);
        addObserver(new Observer(observer.tables) {
            @Override
            public void onInvalidated(Set<String> tables) {
                Observer live = delegate.get();
                if (live == null) {
                    observers.remove(this);
                } else {
                    live.onInvalidated(tables);
                }
            }
        });
    }

    /** Sets up the log table and the triggers on the freshly opened database. */
    public void startTracking(SupportSQLiteDatabase db) {
        // Triggers go on every table when the database opens. The real tracker adds them only for
        // tables some observer watches, and logs them by table id.
        db.execSQL("CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (name TEXT PRIMARY KEY)");
        for (String table : tables) {
            for (String op : new String[] {"INSERT", "UPDATE", "DELETE"}) {
                db.execSQL("CREATE TEMP TRIGGER IF NOT EXISTS `room_table_modification_trigger_" + table + "_" + op
                        + "` AFTER " + op + " ON `" + table + "` BEGIN INSERT OR IGNORE INTO"
                        + " room_table_modification_log VALUES('" + table + "'); END");
            }
        }
    }

    /** Takes the tables logged since the last call and tells their observers. */
    void refresh(SupportSQLiteDatabase db) {
        Set<String> changed = new HashSet<>();
        // This runs on the caller's thread, right as the outermost transaction ends; the real
        // tracker refreshes asynchronously on the query executor.
        db.beginTransaction();
        try (Cursor cursor = db.query("SELECT name FROM room_table_modification_log")) {
            while (cursor.moveToNext()) {
                changed.add(cursor.getString(0));
            }
            db.execSQL("DELETE FROM room_table_modification_log");
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        for (Observer observer : observers) {
            Set<String> hit = new HashSet<>();
            for (String table : observer.tables) {
                if (changed.contains(table.toLowerCase(Locale.ROOT))) {
                    hit.add(table);
                }
            }
            if (!hit.isEmpty()) {
                observer.onInvalidated(hit);
            }
        }
    }

    public abstract static class Observer {
        final String[] tables;

        public Observer(String... tables) {
            this.tables = tables;
        }

        public abstract void onInvalidated(Set<String> tables);
    }
}
