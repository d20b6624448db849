// Stand-in for AndroidX SQLite's SupportSQLiteStatement under its obfuscated names (y bindNull,
// q bindString, S bindLong): a compiled framework SQLiteStatement.
package e.t.a;

import android.database.sqlite.SQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

public class f_2 implements SupportSQLiteStatement {
    private final SQLiteStatement statement;

    public f_2(SQLiteStatement statement) {
        this.statement = statement;
    }

    @Override
    public void bindNull(int index) {
        statement.bindNull(index);
    }

    @Override
    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    @Override
    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    public void y(int index) {
        bindNull(index);
    }

    public void q(int index, String value) {
        bindString(index, value);
    }

    public void S(int index, long value) {
        bindLong(index, value);
    }

    public long executeInsert() {
        return statement.executeInsert();
    }

    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    public void close() {
        statement.close();
    }
}
