// Stand-in for Room's EntityInsertionAdapter: compiles the subclass's INSERT, binds one entity and
// runs it.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class EntityInsertionAdapter<T> {
    private final RoomDatabase database;

    public EntityInsertionAdapter(RoomDatabase database) {
        this.database = database;
    }

    public abstract String createQuery();

    public abstract void bind(SupportSQLiteStatement statement, T value);

    public void insert(T value) {
        // A new statement is compiled on every call and then closed; the real adapter reuses one
        // shared statement.
        SupportSQLiteStatement statement = database.compileStatement(createQuery());
        try {
            bind(statement, value);
            statement.executeInsert();
        } finally {
            statement.close();
        }
    }
}
