// Stand-in for Room's DatabaseConfiguration: a the open-helper factory, b the context, c the file
// name, plus the query executor and whether a version change may drop the tables.
package e.s;

import android.content.Context;

import java.util.concurrent.Executor;

public class a {
    public final e.t.a.c.d a;
    public final Context b;
    public final String c;
    public final Executor queryExecutor;
    public final boolean dropOnVersionChange;

    a(e.t.a.c.d factory, Context context, String name, Executor queryExecutor, boolean dropOnVersionChange) {
        this.a = factory;
        this.b = context;
        this.c = name;
        this.queryExecutor = queryExecutor;
        this.dropOnVersionChange = dropOnVersionChange;
    }
}
