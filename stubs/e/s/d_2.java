// Stand-in for Room's InvalidationTracker under its obfuscated names (b addWeakObserver, as the
// generated LiveData queries call it) and its Observer (c, with a onInvalidated).
package e.s;

import androidx.room.InvalidationTracker;

import java.util.Set;

public class d_2 extends InvalidationTracker {
    public d_2(f_2 database, String... tableNames) {
        super(database, tableNames);
    }

    public void b(c observer) {
        addWeakObserver(observer);
    }

    public abstract static class c extends InvalidationTracker.Observer {
        public c(String... tables) {
            super(tables);
        }

        public abstract void a(Set<String> tables);

        @Override
        public void onInvalidated(Set<String> tables) {
            a(tables);
        }
    }
}
