/*
 * Implements the app's Room database: it opens the SQLite file at schema version 55, creates,
 * drops and verifies eight tables, and hands out one object per DAO interface. createOpenHelper
 * wires a RoomOpenHelper delegate into the configured SQLite helper factory. That delegate builds
 * the tables on first creation, checks after a migration that each table's columns match the
 * expected layout, and on open stores the database and starts the invalidation tracker. The seven
 * DAO accessors build their object lazily on the first call and reuse it afterwards, and
 * clearAllTables empties every table off the main thread.
 */
package com.garnovia.database;

import com.garnovia.database2.AppHiddenDao;
import com.garnovia.database2.AppHiddenDaoImpl;
import com.garnovia.database2.AppIconsDao;
import com.garnovia.database2.AppIconsDaoImpl;
import com.garnovia.database2.AppInfoDao;
import com.garnovia.database2.AppInfoDaoImpl;
import com.garnovia.database2.ContactDao;
import com.garnovia.database2.ContactDaoImpl;
import com.garnovia.database2.FriendAppListDao;
import com.garnovia.database2.FriendAppListDaoImpl;
import com.garnovia.database2.FriendsDao;
import com.garnovia.database2.FriendsDaoImpl;
import com.garnovia.database2.NotificationDao;
import com.garnovia.database2.NotificationDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Keeps no state of its own beyond the cached DAOs; the open database handle and the callback list
 * are inherited fields that the delegate below sets and reads.
 */
public final class AppRoomDatabase_Impl extends AppRoomDatabase {
    /**
     * Each DAO field is volatile so that the unlocked first read in its accessor sees a fully
     * built object published by another thread.
     */
    private volatile AppInfoDao appInfoDao;
    private volatile NotificationDao notificationDao;
    private volatile AppHiddenDao appHiddenDao;
    private volatile ContactDao contactDao;
    private volatile AppIconsDao appIconsDao;
    private volatile FriendsDao friendsDao;
    private volatile FriendAppListDao friendAppListDao;

    @Override
    public AppHiddenDao appHiddenDao() {
        // Fast path: once the DAO exists it is returned without taking the lock.
        if (this.appHiddenDao != null) {
            return this.appHiddenDao;
        }
        // The lock is this database instance and the null check is repeated inside it, so two
        // threads racing on the first call still build only one AppHiddenDaoImpl.
        synchronized (this) {
            if (this.appHiddenDao == null) {
                // Each DAO is built around this database instance.
                this.appHiddenDao = new AppHiddenDaoImpl(this);
            }
        }
        return this.appHiddenDao;
    }

    @Override
    public FriendsDao friendsDao() {
        // Same double-checked pattern as appHiddenDao(), so FriendsDaoImpl is created at most once
        // per database instance.
        if (this.friendsDao != null) {
            return this.friendsDao;
        }
        synchronized (this) {
            if (this.friendsDao == null) {
                this.friendsDao = new FriendsDaoImpl(this);
            }
        }
        return this.friendsDao;
    }

    // Empties every table, then checkpoints the WAL and vacuums outside a transaction
    @Override
    public void clearAllTables() {
        // Throws IllegalStateException on the main thread unless main-thread queries were allowed
        // when the database was built, since the deletes and VACUUM block.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All eight deletes share one transaction, so if any statement throws, the rollback
            // restores the rows already deleted.
            super.beginTransaction();
            // The DELETE list must name the same eight tables as the CREATE statements and the
            // list in createInvalidationTracker(). A table left out here keeps its rows.
            _db.execSQL("DELETE FROM `app_table`");
            _db.execSQL("DELETE FROM `notification_table`");
            _db.execSQL("DELETE FROM `contact_table`");
            _db.execSQL("DELETE FROM `Friends_table`");
            _db.execSQL("DELETE FROM `app_icons`");
            _db.execSQL("DELETE FROM `friend_app_list`");
            _db.execSQL("DELETE FROM `app_hidden_table`");
            _db.execSQL("DELETE FROM `offline_app_table`");
            // Without this mark, endTransaction rolls the deletes back.
            super.setTransactionSuccessful();
        } finally {
            // Ending the transaction first commits the deletes, so the checkpoint and VACUUM below
            // act on the emptied tables.
            super.endTransaction();
            // A FULL checkpoint copies the write-ahead log into the main database file; the
            // returned cursor is closed at once because only the side effect is needed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // If a caller's outer transaction is still open, the nested endTransaction does not
            // finish it, and VACUUM, which SQLite rejects inside a transaction, is skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The tracker knows only these table names, so a table left out of this list cannot be
        // observed for changes.
        return new InvalidationTracker(this, "app_table", "notification_table", "contact_table", "Friends_table", "app_icons", "friend_app_list", "app_hidden_table", "offline_app_table");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // 55 is the schema version; the two strings after the delegate are the identity hash and a
        // legacy hash, either of which RoomOpenHelper accepts when checking an existing file. On a
        // version change it runs the configured migrations and then validateMigration, or drops
        // and recreates all tables when destructive fallback applies.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(55) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // No table declares foreign keys or indices, which matches the empty sets used in
                // the checks in validateMigration().
                db.execSQL("CREATE TABLE IF NOT EXISTS `app_table` (`appname` TEXT, `pname` TEXT NOT NULL, `versionName` TEXT, `versionCode` INTEGER NOT NULL, `type` INTEGER NOT NULL, `isNewApp` INTEGER NOT NULL, `appHidden` INTEGER NOT NULL, PRIMARY KEY(`pname`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `notification_table` (`id` TEXT, `user` TEXT, `page` INTEGER NOT NULL, `body` TEXT, `title` TEXT, `sented` TEXT, `date` TEXT NOT NULL, `myNumber` TEXT, `type` INTEGER NOT NULL, `appname` TEXT, PRIMARY KEY(`date`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `contact_table` (`id` TEXT NOT NULL, `accountId` TEXT, `name` TEXT, `mobileNumber` TEXT, `email` TEXT, `special` INTEGER NOT NULL, `isOnTheApp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Friends_table` (`frindid` TEXT NOT NULL, `frindNumber` TEXT, `friendName` TEXT, `frindsdate` TEXT, `special` INTEGER NOT NULL, `isInMyContact` INTEGER NOT NULL, PRIMARY KEY(`frindid`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `app_icons` (`image` TEXT, `packege` TEXT NOT NULL, PRIMARY KEY(`packege`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `friend_app_list` (`idFriend` TEXT NOT NULL, `app_list` TEXT, PRIMARY KEY(`idFriend`))");
                // The only table with a two-column key, so one package name can be stored once for
                // each userId.
                db.execSQL("CREATE TABLE IF NOT EXISTS `app_hidden_table` (`pname` TEXT NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`pname`, `userId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `offline_app_table` (`appname` TEXT, `pname` TEXT NOT NULL, `versionName` TEXT, `versionCode` INTEGER NOT NULL, `type` INTEGER NOT NULL, `isNewApp` INTEGER NOT NULL, PRIMARY KEY(`pname`))");
                // Holds a single row with id 42 whose identity hash RoomOpenHelper reads on each
                // open to detect a schema mismatch.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash literal equals the first string passed to the RoomOpenHelper constructor below. If the schema
                // changes, both must change together.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"4a7207684dc4839d079da606ab1f2e4a\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Drops the eight app tables but not room_master_table, which is why
                // createAllTables writes the hash with INSERT OR REPLACE when the schema is
                // rebuilt.
                db.execSQL("DROP TABLE IF EXISTS `app_table`");
                db.execSQL("DROP TABLE IF EXISTS `notification_table`");
                db.execSQL("DROP TABLE IF EXISTS `contact_table`");
                db.execSQL("DROP TABLE IF EXISTS `Friends_table`");
                db.execSQL("DROP TABLE IF EXISTS `app_icons`");
                db.execSQL("DROP TABLE IF EXISTS `friend_app_list`");
                db.execSQL("DROP TABLE IF EXISTS `app_hidden_table`");
                db.execSQL("DROP TABLE IF EXISTS `offline_app_table`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                // Callbacks registered on the database builder run in list order after the tables
                // exist; a null list means none were added.
                if (AppRoomDatabase_Impl.this.mCallbacks != null) {
                    int size = AppRoomDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppRoomDatabase_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The handle and the invalidation tracker are set before the callbacks run, so a
                // callback that queries or writes already works on a fully initialized database.
                AppRoomDatabase_Impl.this.mDatabase = db;
                AppRoomDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (AppRoomDatabase_Impl.this.mCallbacks != null) {
                    int size = AppRoomDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppRoomDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase db) {
                // Each expected column is TableInfo.Column(name, type, notNull,
                // primaryKeyPosition), where position 0 means not part of the key and 1 is the
                // first key column.
                HashMap<String, TableInfo.Column> _columnsApp_table = new HashMap(7);
                _columnsApp_table.put("appname", new TableInfo.Column("appname", "TEXT", false, 0));
                _columnsApp_table.put("pname", new TableInfo.Column("pname", "TEXT", true, 1));
                _columnsApp_table.put("versionName", new TableInfo.Column("versionName", "TEXT", false, 0));
                _columnsApp_table.put("versionCode", new TableInfo.Column("versionCode", "INTEGER", true, 0));
                _columnsApp_table.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
                _columnsApp_table.put("isNewApp", new TableInfo.Column("isNewApp", "INTEGER", true, 0));
                _columnsApp_table.put("appHidden", new TableInfo.Column("appHidden", "INTEGER", true, 0));
                HashSet<TableInfo.ForeignKey> _foreignKeysApp_table = new HashSet(0);
                HashSet<TableInfo.Index> _indicesApp_table = new HashSet(0);
                TableInfo _infoApp_table = new TableInfo("app_table", _columnsApp_table, _foreignKeysApp_table, _indicesApp_table);
                // TableInfo.read loads the live schema from SQLite and equals compares columns,
                // foreign keys and indices; a difference, such as an appHidden column that a
                // migration failed to add, throws and stops the database from opening.
                TableInfo _existingApp_table = TableInfo.read(db, "app_table");
                if (!_infoApp_table.equals(_existingApp_table)) {
                    throw new IllegalStateException("Migration didn't properly handle app_table(com.garnovia.model.PInfo).\n Expected:\n" + _infoApp_table + "\n Found:\n" + _existingApp_table);
                }
                // notification_table is keyed on date, so two rows with the same date text cannot
                // both be stored.
                HashMap<String, TableInfo.Column> _columnsNotification_table = new HashMap(10);
                _columnsNotification_table.put("id", new TableInfo.Column("id", "TEXT", false, 0));
                _columnsNotification_table.put("user", new TableInfo.Column("user", "TEXT", false, 0));
                _columnsNotification_table.put("page", new TableInfo.Column("page", "INTEGER", true, 0));
                _columnsNotification_table.put("body", new TableInfo.Column("body", "TEXT", false, 0));
                _columnsNotification_table.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsNotification_table.put("sented", new TableInfo.Column("sented", "TEXT", false, 0));
                _columnsNotification_table.put("date", new TableInfo.Column("date", "TEXT", true, 1));
                _columnsNotification_table.put("myNumber", new TableInfo.Column("myNumber", "TEXT", false, 0));
                _columnsNotification_table.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
                _columnsNotification_table.put("appname", new TableInfo.Column("appname", "TEXT", false, 0));
                HashSet<TableInfo.ForeignKey> _foreignKeysNotification_table = new HashSet(0);
                HashSet<TableInfo.Index> _indicesNotification_table = new HashSet(0);
                TableInfo _infoNotification_table = new TableInfo("notification_table", _columnsNotification_table, _foreignKeysNotification_table, _indicesNotification_table);
                TableInfo _existingNotification_table = TableInfo.read(db, "notification_table");
                if (!_infoNotification_table.equals(_existingNotification_table)) {
                    throw new IllegalStateException("Migration didn't properly handle notification_table(com.garnovia.model.Data).\n Expected:\n" + _infoNotification_table + "\n Found:\n" + _existingNotification_table);
                }
                HashMap<String, TableInfo.Column> _columnsContact_table = new HashMap(7);
                _columnsContact_table.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsContact_table.put("accountId", new TableInfo.Column("accountId", "TEXT", false, 0));
                _columnsContact_table.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsContact_table.put("mobileNumber", new TableInfo.Column("mobileNumber", "TEXT", false, 0));
                _columnsContact_table.put("email", new TableInfo.Column("email", "TEXT", false, 0));
                _columnsContact_table.put("special", new TableInfo.Column("special", "INTEGER", true, 0));
                _columnsContact_table.put("isOnTheApp", new TableInfo.Column("isOnTheApp", "INTEGER", true, 0));
                HashSet<TableInfo.ForeignKey> _foreignKeysContact_table = new HashSet(0);
                HashSet<TableInfo.Index> _indicesContact_table = new HashSet(0);
                TableInfo _infoContact_table = new TableInfo("contact_table", _columnsContact_table, _foreignKeysContact_table, _indicesContact_table);
                TableInfo _existingContact_table = TableInfo.read(db, "contact_table");
                if (!_infoContact_table.equals(_existingContact_table)) {
                    throw new IllegalStateException("Migration didn't properly handle contact_table(com.garnovia.model.ContactModel).\n Expected:\n" + _infoContact_table + "\n Found:\n" + _existingContact_table);
                }
                // The expected name must be spelled as in its CREATE statement, Friends_table with
                // a capital F, for the comparison to line up.
                HashMap<String, TableInfo.Column> _columnsFriends_table = new HashMap(6);
                _columnsFriends_table.put("frindid", new TableInfo.Column("frindid", "TEXT", true, 1));
                _columnsFriends_table.put("frindNumber", new TableInfo.Column("frindNumber", "TEXT", false, 0));
                _columnsFriends_table.put("friendName", new TableInfo.Column("friendName", "TEXT", false, 0));
                _columnsFriends_table.put("frindsdate", new TableInfo.Column("frindsdate", "TEXT", false, 0));
                _columnsFriends_table.put("special", new TableInfo.Column("special", "INTEGER", true, 0));
                _columnsFriends_table.put("isInMyContact", new TableInfo.Column("isInMyContact", "INTEGER", true, 0));
                HashSet<TableInfo.ForeignKey> _foreignKeysFriends_table = new HashSet(0);
                HashSet<TableInfo.Index> _indicesFriends_table = new HashSet(0);
                TableInfo _infoFriends_table = new TableInfo("Friends_table", _columnsFriends_table, _foreignKeysFriends_table, _indicesFriends_table);
                TableInfo _existingFriends_table = TableInfo.read(db, "Friends_table");
                if (!_infoFriends_table.equals(_existingFriends_table)) {
                    throw new IllegalStateException("Migration didn't properly handle Friends_table(com.garnovia.model.Friends).\n Expected:\n" + _infoFriends_table + "\n Found:\n" + _existingFriends_table);
                }
                HashMap<String, TableInfo.Column> _columnsApp_icons = new HashMap(2);
                _columnsApp_icons.put("image", new TableInfo.Column("image", "TEXT", false, 0));
                _columnsApp_icons.put("packege", new TableInfo.Column("packege", "TEXT", true, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysApp_icons = new HashSet(0);
                HashSet<TableInfo.Index> _indicesApp_icons = new HashSet(0);
                TableInfo _infoApp_icons = new TableInfo("app_icons", _columnsApp_icons, _foreignKeysApp_icons, _indicesApp_icons);
                TableInfo _existingApp_icons = TableInfo.read(db, "app_icons");
                if (!_infoApp_icons.equals(_existingApp_icons)) {
                    throw new IllegalStateException("Migration didn't properly handle app_icons(com.garnovia.model.AppIcons).\n Expected:\n" + _infoApp_icons + "\n Found:\n" + _existingApp_icons);
                }
                HashMap<String, TableInfo.Column> _columnsFriend_app_list = new HashMap(2);
                _columnsFriend_app_list.put("idFriend", new TableInfo.Column("idFriend", "TEXT", true, 1));
                _columnsFriend_app_list.put("app_list", new TableInfo.Column("app_list", "TEXT", false, 0));
                HashSet<TableInfo.ForeignKey> _foreignKeysFriend_app_list = new HashSet(0);
                HashSet<TableInfo.Index> _indicesFriend_app_list = new HashSet(0);
                TableInfo _infoFriend_app_list = new TableInfo("friend_app_list", _columnsFriend_app_list, _foreignKeysFriend_app_list, _indicesFriend_app_list);
                TableInfo _existingFriend_app_list = TableInfo.read(db, "friend_app_list");
                if (!_infoFriend_app_list.equals(_existingFriend_app_list)) {
                    throw new IllegalStateException("Migration didn't properly handle friend_app_list(com.garnovia.model.FriendAppList).\n Expected:\n" + _infoFriend_app_list + "\n Found:\n" + _existingFriend_app_list);
                }
                HashMap<String, TableInfo.Column> _columnsApp_hidden_table = new HashMap(2);
                _columnsApp_hidden_table.put("pname", new TableInfo.Column("pname", "TEXT", true, 1));
                // userId has key position 2 after pname at 1, matching PRIMARY KEY(`pname`,
                // `userId`); a table built with the two columns swapped fails this check.
                _columnsApp_hidden_table.put("userId", new TableInfo.Column("userId", "TEXT", true, 2));
                HashSet<TableInfo.ForeignKey> _foreignKeysApp_hidden_table = new HashSet(0);
                HashSet<TableInfo.Index> _indicesApp_hidden_table = new HashSet(0);
                TableInfo _infoApp_hidden_table = new TableInfo("app_hidden_table", _columnsApp_hidden_table, _foreignKeysApp_hidden_table, _indicesApp_hidden_table);
                TableInfo _existingApp_hidden_table = TableInfo.read(db, "app_hidden_table");
                if (!_infoApp_hidden_table.equals(_existingApp_hidden_table)) {
                    throw new IllegalStateException("Migration didn't properly handle app_hidden_table(com.garnovia.model.AppHidden).\n Expected:\n" + _infoApp_hidden_table + "\n Found:\n" + _existingApp_hidden_table);
                }
                // Six columns here against seven in app_table: the offline table has no appHidden
                // column, and each map's initial capacity mirrors its column count.
                HashMap<String, TableInfo.Column> _columnsOffline_app_table = new HashMap(6);
                _columnsOffline_app_table.put("appname", new TableInfo.Column("appname", "TEXT", false, 0));
                _columnsOffline_app_table.put("pname", new TableInfo.Column("pname", "TEXT", true, 1));
                _columnsOffline_app_table.put("versionName", new TableInfo.Column("versionName", "TEXT", false, 0));
                _columnsOffline_app_table.put("versionCode", new TableInfo.Column("versionCode", "INTEGER", true, 0));
                _columnsOffline_app_table.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
                _columnsOffline_app_table.put("isNewApp", new TableInfo.Column("isNewApp", "INTEGER", true, 0));
                HashSet<TableInfo.ForeignKey> _foreignKeysOffline_app_table = new HashSet(0);
                HashSet<TableInfo.Index> _indicesOffline_app_table = new HashSet(0);
                TableInfo _infoOffline_app_table = new TableInfo("offline_app_table", _columnsOffline_app_table, _foreignKeysOffline_app_table, _indicesOffline_app_table);
                TableInfo _existingOffline_app_table = TableInfo.read(db, "offline_app_table");
                if (!_infoOffline_app_table.equals(_existingOffline_app_table)) {
                    throw new IllegalStateException("Migration didn't properly handle offline_app_table(com.garnovia.model.OfflinePInfo).\n Expected:\n" + _infoOffline_app_table + "\n Found:\n" + _existingOffline_app_table);
                }
            }
        }, "4a7207684dc4839d079da606ab1f2e4a", "44ebe600a980597f15ca7f2e4c1c3860");
        // The helper gets the configured context and file name with the RoomOpenHelper as its
        // callback, so create, upgrade and open events all pass through the delegate above; a null
        // name gives an in-memory database.
        SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        _sqliteConfigBuilder.name(config.name);
        _sqliteConfigBuilder.callback(_openCallback);
        return config.sqliteOpenHelperFactory.create(_sqliteConfigBuilder.build());
    }

    @Override
    public ContactDao contactDao() {
        // Lazily created like the other accessors, so callers receive the same ContactDaoImpl
        // every time for this database instance.
        if (this.contactDao != null) {
            return this.contactDao;
        }
        synchronized (this) {
            if (this.contactDao == null) {
                this.contactDao = new ContactDaoImpl(this);
            }
        }
        return this.contactDao;
    }

    @Override
    public NotificationDao notificationDao() {
        // Two threads on a first call can both pass this check, which is why the synchronized
        // block checks again before constructing NotificationDaoImpl.
        if (this.notificationDao != null) {
            return this.notificationDao;
        }
        synchronized (this) {
            if (this.notificationDao == null) {
                this.notificationDao = new NotificationDaoImpl(this);
            }
        }
        return this.notificationDao;
    }

    @Override
    public AppInfoDao appInfoDao() {
        // Returns the cached AppInfoDaoImpl; no lock is taken after the first successful creation.
        if (this.appInfoDao != null) {
            return this.appInfoDao;
        }
        synchronized (this) {
            if (this.appInfoDao == null) {
                this.appInfoDao = new AppInfoDaoImpl(this);
            }
        }
        return this.appInfoDao;
    }

    @Override
    public AppIconsDao appIconsDao() {
        // Same double-checked lazy creation, here for AppIconsDaoImpl.
        if (this.appIconsDao != null) {
            return this.appIconsDao;
        }
        synchronized (this) {
            if (this.appIconsDao == null) {
                this.appIconsDao = new AppIconsDaoImpl(this);
            }
        }
        return this.appIconsDao;
    }

    @Override
    public FriendAppListDao friendAppListDao() {
        // Last of the seven accessors: FriendAppListDaoImpl is created once under the database
        // lock, and the cached object is returned afterwards.
        if (this.friendAppListDao != null) {
            return this.friendAppListDao;
        }
        synchronized (this) {
            if (this.friendAppListDao == null) {
                this.friendAppListDao = new FriendAppListDaoImpl(this);
            }
        }
        return this.friendAppListDao;
    }
}
