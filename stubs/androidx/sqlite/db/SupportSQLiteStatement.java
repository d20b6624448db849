// Stand-in for AndroidX SQLite's SupportSQLiteStatement: the binders the Room adapters call. The one
// implementation is FrameworkSQLiteStatement.
package androidx.sqlite.db;

public interface SupportSQLiteStatement {
    void bindNull(int index);

    void bindString(int index, String value);

    void bindLong(int index, long value);

    long executeInsert();

    int executeUpdateDelete();

    void close();
}
