// Stand-in for AndroidX SQLite's SupportSQLiteDatabase (p execSQL, e0 query, H inTransaction): the
// framework SQLiteDatabase that the open helper opened.
package e.t.a;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomSQLiteQuery;

public class b {
    private final SQLiteDatabase db;

    public b(SQLiteDatabase db) {
        this.db = db;
    }

    public void p(String sql) {
        db.execSQL(sql);
    }

    public Cursor e0(String sql) {
        return db.rawQuery(sql, null);
    }

    public boolean H() {
        return db.inTransaction();
    }

    public void beginTransaction() {
        db.beginTransaction();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        db.endTransaction();
    }

    public f_2 compileStatement(String sql) {
        return new f_2(db.compileStatement(sql));
    }

    /** Runs a Room query with its arguments bound as they were given (null stays NULL). */
    public Cursor query(RoomSQLiteQuery query) {
        return db.rawQueryWithFactory((database, driver, table, program) -> {
            query.bindTo(program);
            return new SQLiteCursor(driver, table, program);
        }, query.getSql(), null, null);
    }
}
