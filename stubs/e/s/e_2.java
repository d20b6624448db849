// Stand-in for Room.databaseBuilder and its Builder: a(context, class, name) starts it, b() is
// fallbackToDestructiveMigration, a() builds the generated <Class>_Impl.
package e.s;

import android.content.Context;

import java.util.concurrent.Executors;

public class e_2<T extends f_2> {
    private final Context context;
    private final Class<T> type;
    private final String name;
    private boolean dropOnVersionChange;

    private e_2(Context context, Class<T> type, String name) {
        this.context = context;
        this.type = type;
        this.name = name;
    }

    public static <T extends f_2> e_2<T> a(Context context, Class<T> type, String name) {
        return new e_2<>(context, type, name);
    }

    public e_2<T> b() {
        dropOnVersionChange = true;
        return this;
    }

    @SuppressWarnings("unchecked")
    public T a() {
        T db;
        try {
            db = (T) Class.forName(type.getName() + "_Impl").getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException ex) {
            throw new RuntimeException("cannot create " + type.getName() + "_Impl", ex);
        }
        db.init(new a(e.t.a.c::new, context, name, Executors.newCachedThreadPool(), dropOnVersionChange));
        return db;
    }
}
