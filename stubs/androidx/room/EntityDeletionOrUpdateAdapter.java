// Stand-in for Room's EntityDeletionOrUpdateAdapter: compiles the subclass's DELETE or UPDATE, binds
// one entity and runs it.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class EntityDeletionOrUpdateAdapter<T> {
    private final RoomDatabase database;

    public EntityDeletionOrUpdateAdapter(RoomDatabase database) {
        this.database = database;
    }

    public abstract String createQuery();

    public abstract void bind(SupportSQLiteStatement statement, T value);

    /** Returns the number of rows changed. */
    public int handle(T value) {
        // A new statement is compiled on every call and then closed; the real adapter reuses one
        // shared statement.
        SupportSQLiteStatement statement = database.compileStatement(createQuery());
        try {
            bind(statement, value);
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }
}
