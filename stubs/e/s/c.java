// Stand-in for Room's EntityInsertionAdapter under its obfuscated names (d createQuery, g bind,
// h insert).
package e.s;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class c<T> extends EntityInsertionAdapter<T> {
    public c(RoomDatabase database) {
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

    public void h(T value) {
        insert(value);
    }
}
