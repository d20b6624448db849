// Stand-in for AndroidX SQLite's SupportSQLiteStatement: the binders the Room adapters call. The one
// implementation is e.t.a.f_2.
package androidx.sqlite.db;

public interface SupportSQLiteStatement {
    void bindNull(int index);

    void bindString(int index, String value);

    void bindLong(int index, long value);
}
