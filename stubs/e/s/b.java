// Stand-in for Room's EntityDeletionOrUpdateAdapter under its obfuscated names (d createQuery,
// g bind, h handle).
package e.s;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class b<T> extends EntityDeletionOrUpdateAdapter<T> {
    public b(RoomDatabase database) {
        super(database);
    }

    public abstract String d();

    public abstract void g(e.t.a.f_2 statement, T value);

    @Override
    public String createQuery() {
        return d();
    }

    @Override
    public void bind(SupportSQLiteStatement statement, T value) {
        g((e.t.a.f_2) statement, value);
    }

    public int h(T value) {
        return handle(value);
    }
}
