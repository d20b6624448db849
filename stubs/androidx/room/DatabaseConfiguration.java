// Stand-in for Room's DatabaseConfiguration: the open-helper factory, the context, the file name,
// the query executor and whether a version change may drop the tables.
package androidx.room;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.concurrent.Executor;

public class DatabaseConfiguration {
    public final SupportSQLiteOpenHelper.Factory sqliteOpenHelperFactory;
    public final Context context;
    public final String name;
    public final Executor queryExecutor;
    public final boolean dropOnVersionChange;

    DatabaseConfiguration(SupportSQLiteOpenHelper.Factory factory, Context context, String name, Executor queryExecutor, boolean dropOnVersionChange) {
        this.sqliteOpenHelperFactory = factory;
        this.context = context;
        this.name = name;
        this.queryExecutor = queryExecutor;
        this.dropOnVersionChange = dropOnVersionChange;
    }
}
