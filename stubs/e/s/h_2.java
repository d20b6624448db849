// Stand-in for Room's RoomOpenHelper and its Delegate (a: a createAllTables, b dropAllTables,
// c onCreate, d onOpen, e validate): creates the schema, drops and recreates it on a version change
// when the builder allows that, and on each open checks the identity hash in room_master_table and
// the tables' layout before handing over.
package e.s;

import android.database.Cursor;

public class h_2 extends e.t.a.c.a {
    private final e.s.a config;
    private final h_2.a delegate;
    private final String identityHash;
    private final String legacyHash;

    public h_2(e.s.a config, h_2.a delegate, String identityHash, String legacyHash) {
        super(delegate.version);
        this.config = config;
        this.delegate = delegate;
        this.identityHash = identityHash;
        this.legacyHash = legacyHash;
    }

    @Override
    public void onCreate(e.t.a.b db) {
        delegate.a(db);
        delegate.c(db);
    }

    @Override
    public void onUpgrade(e.t.a.b db, int from, int to) {
        if (!config.dropOnVersionChange) {
            throw new IllegalStateException("A migration from " + from + " to " + to + " is needed but none is given");
        }
        delegate.b(db);
        delegate.a(db);
    }

    @Override
    public void onDowngrade(e.t.a.b db, int from, int to) {
        onUpgrade(db, from, to);
    }

    @Override
    public void onOpen(e.t.a.b db) {
        String stored = null;
        try (Cursor cursor = db.e0("SELECT identity_hash FROM room_master_table WHERE id = 42")) {
            if (cursor.moveToFirst()) {
                stored = cursor.getString(0);
            }
        }
        if (!identityHash.equals(stored) && !legacyHash.equals(stored)) {
            throw new IllegalStateException("Room cannot verify the data integrity: the schema changed but the version did not");
        }
        delegate.e(db);
        delegate.d(db);
    }

    public abstract static class a {
        public final int version;

        public a(int version) {
            this.version = version;
        }

        public abstract void a(e.t.a.b db);

        public abstract void b(e.t.a.b db);

        protected abstract void c(e.t.a.b db);

        public abstract void d(e.t.a.b db);

        protected abstract void e(e.t.a.b db);
    }
}
