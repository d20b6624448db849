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

import e.s.f_2;
import e.s.h_2;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Implementation of AppRoomDatabase that creates each DAO lazily, declares the schema of eight
 * tables, and checks on open that the tables on disk match that schema.
 */
public final class AppRoomDatabase_Impl extends AppRoomDatabase {
    /**
     * These fields are volatile because the accessors read them outside the lock. Without
     * volatile, a thread could see a DAO reference before the constructor's writes. Each field is
     * assigned at most once per database instance.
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
        // The fast path skips the lock once the DAO exists.
        if (this.appHiddenDao != null) {
            return this.appHiddenDao;
        }
        synchronized (this) {
            // This is checked again inside the lock so that two threads passing the first check
            // together still create only one instance.
            if (this.appHiddenDao == null) {
                this.appHiddenDao = new AppHiddenDaoImpl(this);
            }
        }
        return this.appHiddenDao;
    }

    @Override
    public FriendsDao friendsDao() {
        // This uses the same double-checked pattern as appHiddenDao(). Keep both checks and the
        // volatile field together in every accessor.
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
    public void c() {
        super.a();
        e.t.a.b db2 = super.j().b();
        try {
            super.b();
            // The DELETE list must name the same eight tables as the CREATE statements and the
            // list in e(). A table left out here keeps its rows.
            db2.p("DELETE FROM `app_table`");
            db2.p("DELETE FROM `notification_table`");
            db2.p("DELETE FROM `contact_table`");
            db2.p("DELETE FROM `Friends_table`");
            db2.p("DELETE FROM `app_icons`");
            db2.p("DELETE FROM `friend_app_list`");
            db2.p("DELETE FROM `app_hidden_table`");
            db2.p("DELETE FROM `offline_app_table`");
            super.s();
        } finally {
            // The cleanup in finally runs even when a DELETE throws. SQLite rejects VACUUM inside
            // an open transaction, which is why it is guarded and runs last.
            super.g();
            db2.e0("PRAGMA wal_checkpoint(FULL)").close();
            if (!db2.H()) {
                db2.p("VACUUM");
            }
        }
    }

    @Override
    protected e.s.d_2 e() {
        // These table names must match the CREATE and DELETE lists exactly, including the capital
        // F in Friends_table.
        return new e.s.d_2(this, "app_table", "notification_table", "contact_table", "Friends_table", "app_icons", "friend_app_list", "app_hidden_table", "offline_app_table");
    }

    @Override
    protected e.t.a.c f(e.s.a config) {
        h_2 _openCallback = new h_2(config, new h_2.a(55) {
            @Override
            public void a(e.t.a.b db) {
                // No table declares foreign keys or indices, which matches the empty sets used in
                // the checks in e().
                db.p("CREATE TABLE IF NOT EXISTS `app_table` (`appname` TEXT, `pname` TEXT NOT NULL, `versionName` TEXT, `versionCode` INTEGER NOT NULL, `type` INTEGER NOT NULL, `isNewApp` INTEGER NOT NULL, `appHidden` INTEGER NOT NULL, PRIMARY KEY(`pname`))");
                // The primary key is the date text, so two notifications with the same date string
                // map to one row.
                db.p("CREATE TABLE IF NOT EXISTS `notification_table` (`id` TEXT, `user` TEXT, `page` INTEGER NOT NULL, `body` TEXT, `title` TEXT, `sented` TEXT, `date` TEXT NOT NULL, `myNumber` TEXT, `type` INTEGER NOT NULL, `appname` TEXT, PRIMARY KEY(`date`))");
                db.p("CREATE TABLE IF NOT EXISTS `contact_table` (`id` TEXT NOT NULL, `accountId` TEXT, `name` TEXT, `mobileNumber` TEXT, `email` TEXT, `special` INTEGER NOT NULL, `isOnTheApp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.p("CREATE TABLE IF NOT EXISTS `Friends_table` (`frindid` TEXT NOT NULL, `frindNumber` TEXT, `friendName` TEXT, `frindsdate` TEXT, `special` INTEGER NOT NULL, `isInMyContact` INTEGER NOT NULL, PRIMARY KEY(`frindid`))");
                db.p("CREATE TABLE IF NOT EXISTS `app_icons` (`image` TEXT, `packege` TEXT NOT NULL, PRIMARY KEY(`packege`))");
                db.p("CREATE TABLE IF NOT EXISTS `friend_app_list` (`idFriend` TEXT NOT NULL, `app_list` TEXT, PRIMARY KEY(`idFriend`))");
                // This is a composite key, so a pname may appear once for each userId.
                db.p("CREATE TABLE IF NOT EXISTS `app_hidden_table` (`pname` TEXT NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`pname`, `userId`))");
                // This table has the same columns as app_table except appHidden.
                db.p("CREATE TABLE IF NOT EXISTS `offline_app_table` (`appname` TEXT, `pname` TEXT NOT NULL, `versionName` TEXT, `versionCode` INTEGER NOT NULL, `type` INTEGER NOT NULL, `isNewApp` INTEGER NOT NULL, PRIMARY KEY(`pname`))");
                db.p("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash literal equals the first string passed to h_2 below. If the schema
                // changes, both must change together.
                db.p("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"4a7207684dc4839d079da606ab1f2e4a\")");
            }

            @Override
            public void b(e.t.a.b db) {
                // Only the eight entity tables are dropped. room_master_table is kept.
                db.p("DROP TABLE IF EXISTS `app_table`");
                db.p("DROP TABLE IF EXISTS `notification_table`");
                db.p("DROP TABLE IF EXISTS `contact_table`");
                db.p("DROP TABLE IF EXISTS `Friends_table`");
                db.p("DROP TABLE IF EXISTS `app_icons`");
                db.p("DROP TABLE IF EXISTS `friend_app_list`");
                db.p("DROP TABLE IF EXISTS `app_hidden_table`");
                db.p("DROP TABLE IF EXISTS `offline_app_table`");
            }

            @Override
            protected void c(e.t.a.b db) {
                // The listener list may be null. Its size is read once before the loop.
                if (AppRoomDatabase_Impl.this.g_4 != null) {
                    int size = AppRoomDatabase_Impl.this.g_4.size();
                    for (int i1 = 0; i1 < size; i1++) {
                        ((f_2.b) AppRoomDatabase_Impl.this.g_4.get(i1)).a(db);
                    }
                }
            }

            @Override
            public void d(e.t.a.b db) {
                AppRoomDatabase_Impl.this.a_4 = db;
                AppRoomDatabase_Impl.this.n(db);
                if (AppRoomDatabase_Impl.this.g_4 != null) {
                    int size = AppRoomDatabase_Impl.this.g_4.size();
                    for (int i1 = 0; i1 < size; i1++) {
                        ((f_2.b) AppRoomDatabase_Impl.this.g_4.get(i1)).b(db);
                    }
                }
            }

            @Override
            protected void e(e.t.a.b db) {
                // For each table, the expected layout is rebuilt and compared with what the file
                // reports. Any difference in a column's name, type, NOT NULL flag or primary-key
                // position throws, so a mismatched layout is never used. The last argument is the
                // column's position in the primary key, or 0 when the column is not part of it.
                // The map capacity equals the column count, for example 7 here.
                HashMap<String, e.s.l.a.a_2> _columnsApp_table = new HashMap(7);
                _columnsApp_table.put("appname", new e.s.l.a.a_2("appname", "TEXT", false, 0));
                _columnsApp_table.put("pname", new e.s.l.a.a_2("pname", "TEXT", true, 1));
                _columnsApp_table.put("versionName", new e.s.l.a.a_2("versionName", "TEXT", false, 0));
                _columnsApp_table.put("versionCode", new e.s.l.a.a_2("versionCode", "INTEGER", true, 0));
                _columnsApp_table.put("type", new e.s.l.a.a_2("type", "INTEGER", true, 0));
                _columnsApp_table.put("isNewApp", new e.s.l.a.a_2("isNewApp", "INTEGER", true, 0));
                _columnsApp_table.put("appHidden", new e.s.l.a.a_2("appHidden", "INTEGER", true, 0));
                HashSet<e.s.l.a.b> _foreignKeysApp_table = new HashSet(0);
                HashSet<e.s.l.a.d_2> _indicesApp_table = new HashSet(0);
                e.s.l.a _infoApp_table = new e.s.l.a("app_table", _columnsApp_table, _foreignKeysApp_table, _indicesApp_table);
                e.s.l.a _existingApp_table = e.s.l.a.a(db, "app_table");
                // The message includes both the expected and found layouts so a mismatch shows
                // which column differs.
                if (!_infoApp_table.equals(_existingApp_table)) {
                    throw new IllegalStateException("Migration didn't properly handle app_table(com.garnovia.model.PInfo).\n Expected:\n" + _infoApp_table + "\n Found:\n" + _existingApp_table);
                }
                HashMap<String, e.s.l.a.a_2> _columnsNotification_table = new HashMap(10);
                _columnsNotification_table.put("id", new e.s.l.a.a_2("id", "TEXT", false, 0));
                _columnsNotification_table.put("user", new e.s.l.a.a_2("user", "TEXT", false, 0));
                _columnsNotification_table.put("page", new e.s.l.a.a_2("page", "INTEGER", true, 0));
                _columnsNotification_table.put("body", new e.s.l.a.a_2("body", "TEXT", false, 0));
                _columnsNotification_table.put("title", new e.s.l.a.a_2("title", "TEXT", false, 0));
                _columnsNotification_table.put("sented", new e.s.l.a.a_2("sented", "TEXT", false, 0));
                _columnsNotification_table.put("date", new e.s.l.a.a_2("date", "TEXT", true, 1));
                _columnsNotification_table.put("myNumber", new e.s.l.a.a_2("myNumber", "TEXT", false, 0));
                _columnsNotification_table.put("type", new e.s.l.a.a_2("type", "INTEGER", true, 0));
                _columnsNotification_table.put("appname", new e.s.l.a.a_2("appname", "TEXT", false, 0));
                HashSet<e.s.l.a.b> _foreignKeysNotification_table = new HashSet(0);
                HashSet<e.s.l.a.d_2> _indicesNotification_table = new HashSet(0);
                e.s.l.a _infoNotification_table = new e.s.l.a("notification_table", _columnsNotification_table, _foreignKeysNotification_table, _indicesNotification_table);
                e.s.l.a _existingNotification_table = e.s.l.a.a(db, "notification_table");
                if (!_infoNotification_table.equals(_existingNotification_table)) {
                    throw new IllegalStateException("Migration didn't properly handle notification_table(com.garnovia.model.Data).\n Expected:\n" + _infoNotification_table + "\n Found:\n" + _existingNotification_table);
                }
                HashMap<String, e.s.l.a.a_2> _columnsContact_table = new HashMap(7);
                _columnsContact_table.put("id", new e.s.l.a.a_2("id", "TEXT", true, 1));
                _columnsContact_table.put("accountId", new e.s.l.a.a_2("accountId", "TEXT", false, 0));
                _columnsContact_table.put("name", new e.s.l.a.a_2("name", "TEXT", false, 0));
                _columnsContact_table.put("mobileNumber", new e.s.l.a.a_2("mobileNumber", "TEXT", false, 0));
                _columnsContact_table.put("email", new e.s.l.a.a_2("email", "TEXT", false, 0));
                _columnsContact_table.put("special", new e.s.l.a.a_2("special", "INTEGER", true, 0));
                _columnsContact_table.put("isOnTheApp", new e.s.l.a.a_2("isOnTheApp", "INTEGER", true, 0));
                HashSet<e.s.l.a.b> _foreignKeysContact_table = new HashSet(0);
                HashSet<e.s.l.a.d_2> _indicesContact_table = new HashSet(0);
                e.s.l.a _infoContact_table = new e.s.l.a("contact_table", _columnsContact_table, _foreignKeysContact_table, _indicesContact_table);
                e.s.l.a _existingContact_table = e.s.l.a.a(db, "contact_table");
                if (!_infoContact_table.equals(_existingContact_table)) {
                    throw new IllegalStateException("Migration didn't properly handle contact_table(com.garnovia.model.ContactModel).\n Expected:\n" + _infoContact_table + "\n Found:\n" + _existingContact_table);
                }
                HashMap<String, e.s.l.a.a_2> _columnsFriends_table = new HashMap(6);
                _columnsFriends_table.put("frindid", new e.s.l.a.a_2("frindid", "TEXT", true, 1));
                _columnsFriends_table.put("frindNumber", new e.s.l.a.a_2("frindNumber", "TEXT", false, 0));
                _columnsFriends_table.put("friendName", new e.s.l.a.a_2("friendName", "TEXT", false, 0));
                _columnsFriends_table.put("frindsdate", new e.s.l.a.a_2("frindsdate", "TEXT", false, 0));
                _columnsFriends_table.put("special", new e.s.l.a.a_2("special", "INTEGER", true, 0));
                _columnsFriends_table.put("isInMyContact", new e.s.l.a.a_2("isInMyContact", "INTEGER", true, 0));
                HashSet<e.s.l.a.b> _foreignKeysFriends_table = new HashSet(0);
                HashSet<e.s.l.a.d_2> _indicesFriends_table = new HashSet(0);
                e.s.l.a _infoFriends_table = new e.s.l.a("Friends_table", _columnsFriends_table, _foreignKeysFriends_table, _indicesFriends_table);
                e.s.l.a _existingFriends_table = e.s.l.a.a(db, "Friends_table");
                if (!_infoFriends_table.equals(_existingFriends_table)) {
                    throw new IllegalStateException("Migration didn't properly handle Friends_table(com.garnovia.model.Friends).\n Expected:\n" + _infoFriends_table + "\n Found:\n" + _existingFriends_table);
                }
                HashMap<String, e.s.l.a.a_2> _columnsApp_icons = new HashMap(2);
                _columnsApp_icons.put("image", new e.s.l.a.a_2("image", "TEXT", false, 0));
                _columnsApp_icons.put("packege", new e.s.l.a.a_2("packege", "TEXT", true, 1));
                HashSet<e.s.l.a.b> _foreignKeysApp_icons = new HashSet(0);
                HashSet<e.s.l.a.d_2> _indicesApp_icons = new HashSet(0);
                e.s.l.a _infoApp_icons = new e.s.l.a("app_icons", _columnsApp_icons, _foreignKeysApp_icons, _indicesApp_icons);
                e.s.l.a _existingApp_icons = e.s.l.a.a(db, "app_icons");
                if (!_infoApp_icons.equals(_existingApp_icons)) {
                    throw new IllegalStateException("Migration didn't properly handle app_icons(com.garnovia.model.AppIcons).\n Expected:\n" + _infoApp_icons + "\n Found:\n" + _existingApp_icons);
                }
                HashMap<String, e.s.l.a.a_2> _columnsFriend_app_list = new HashMap(2);
                _columnsFriend_app_list.put("idFriend", new e.s.l.a.a_2("idFriend", "TEXT", true, 1));
                _columnsFriend_app_list.put("app_list", new e.s.l.a.a_2("app_list", "TEXT", false, 0));
                HashSet<e.s.l.a.b> _foreignKeysFriend_app_list = new HashSet(0);
                HashSet<e.s.l.a.d_2> _indicesFriend_app_list = new HashSet(0);
                e.s.l.a _infoFriend_app_list = new e.s.l.a("friend_app_list", _columnsFriend_app_list, _foreignKeysFriend_app_list, _indicesFriend_app_list);
                e.s.l.a _existingFriend_app_list = e.s.l.a.a(db, "friend_app_list");
                if (!_infoFriend_app_list.equals(_existingFriend_app_list)) {
                    throw new IllegalStateException("Migration didn't properly handle friend_app_list(com.garnovia.model.FriendAppList).\n Expected:\n" + _infoFriend_app_list + "\n Found:\n" + _existingFriend_app_list);
                }
                // Positions 1 and 2 follow the order in PRIMARY KEY(`pname`, `userId`). Swapping
                // them would fail the comparison.
                HashMap<String, e.s.l.a.a_2> _columnsApp_hidden_table = new HashMap(2);
                _columnsApp_hidden_table.put("pname", new e.s.l.a.a_2("pname", "TEXT", true, 1));
                _columnsApp_hidden_table.put("userId", new e.s.l.a.a_2("userId", "TEXT", true, 2));
                HashSet<e.s.l.a.b> _foreignKeysApp_hidden_table = new HashSet(0);
                HashSet<e.s.l.a.d_2> _indicesApp_hidden_table = new HashSet(0);
                e.s.l.a _infoApp_hidden_table = new e.s.l.a("app_hidden_table", _columnsApp_hidden_table, _foreignKeysApp_hidden_table, _indicesApp_hidden_table);
                e.s.l.a _existingApp_hidden_table = e.s.l.a.a(db, "app_hidden_table");
                if (!_infoApp_hidden_table.equals(_existingApp_hidden_table)) {
                    throw new IllegalStateException("Migration didn't properly handle app_hidden_table(com.garnovia.model.AppHidden).\n Expected:\n" + _infoApp_hidden_table + "\n Found:\n" + _existingApp_hidden_table);
                }
                // This must list the six columns of the offline_app_table CREATE statement,
                // without appHidden.
                HashMap<String, e.s.l.a.a_2> _columnsOffline_app_table = new HashMap(6);
                _columnsOffline_app_table.put("appname", new e.s.l.a.a_2("appname", "TEXT", false, 0));
                _columnsOffline_app_table.put("pname", new e.s.l.a.a_2("pname", "TEXT", true, 1));
                _columnsOffline_app_table.put("versionName", new e.s.l.a.a_2("versionName", "TEXT", false, 0));
                _columnsOffline_app_table.put("versionCode", new e.s.l.a.a_2("versionCode", "INTEGER", true, 0));
                _columnsOffline_app_table.put("type", new e.s.l.a.a_2("type", "INTEGER", true, 0));
                _columnsOffline_app_table.put("isNewApp", new e.s.l.a.a_2("isNewApp", "INTEGER", true, 0));
                HashSet<e.s.l.a.b> _foreignKeysOffline_app_table = new HashSet(0);
                HashSet<e.s.l.a.d_2> _indicesOffline_app_table = new HashSet(0);
                e.s.l.a _infoOffline_app_table = new e.s.l.a("offline_app_table", _columnsOffline_app_table, _foreignKeysOffline_app_table, _indicesOffline_app_table);
                e.s.l.a _existingOffline_app_table = e.s.l.a.a(db, "offline_app_table");
                if (!_infoOffline_app_table.equals(_existingOffline_app_table)) {
                    throw new IllegalStateException("Migration didn't properly handle offline_app_table(com.garnovia.model.OfflinePInfo).\n Expected:\n" + _infoOffline_app_table + "\n Found:\n" + _existingOffline_app_table);
                }
            }
        }, "4a7207684dc4839d079da606ab1f2e4a", "44ebe600a980597f15ca7f2e4c1c3860");
        e.t.a.c.b.a _sqliteConfigBuilder = e.t.a.c.b.a(config.b);
        _sqliteConfigBuilder.c(config.c);
        _sqliteConfigBuilder.b(_openCallback);
        return config.a.a(_sqliteConfigBuilder.a());
    }

    @Override
    public ContactDao contactDao() {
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
