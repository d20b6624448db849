/*
 * Reads and writes PInfo rows in app_table through a RoomDatabase. The constructor builds three
 * write adapters: INSERT OR REPLACE, DELETE keyed on pname, and UPDATE OR ABORT keyed on pname.
 * Each public write runs one of them in its own transaction. getApps reads every row once on the
 * calling thread. observeApps returns LiveData that reruns the same query on the database's query
 * executor whenever app_table is invalidated.
 */
package com.garnovia.database2;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garnovia.model.PInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class AppInfoDaoImpl implements AppInfoDao {
   private final RoomDatabase database;
   /**
    * Each adapter holds its SQL and binding logic, and each is used by exactly one public method:
    * insert, delete or update.
    */
   private final EntityInsertionAdapter insertAdapter;
   private final EntityDeletionOrUpdateAdapter deleteAdapter;
   private final EntityDeletionOrUpdateAdapter updateAdapter;

   @Override
   public final void insert(PInfo pInfo) {
      // Begin, run, mark successful, then end in finally: an exception from the adapter leaves the
      // transaction unmarked, so endTransaction rolls it back.
      this.database.beginTransaction();

      try {
         this.insertAdapter.insert(pInfo);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   @Override
   public final List<PInfo> getApps() {
      // Zero bind slots, because the query takes no arguments; there is no ORDER BY, so rows come
      // back in whatever order SQLite yields.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from app_table ", 0);
      Cursor _cursor = this.database.query(_statement);

      List<PInfo> _result;
      try {
         // Positions are looked up once, before the loop; a missing column throws
         // IllegalArgumentException.
         int _cursorIndexOfAppname = _cursor.getColumnIndexOrThrow("appname");
         int _cursorIndexOfPname = _cursor.getColumnIndexOrThrow("pname");
         int _cursorIndexOfVersionName = _cursor.getColumnIndexOrThrow("versionName");
         int _cursorIndexOfVersionCode = _cursor.getColumnIndexOrThrow("versionCode");
         int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
         int _cursorIndexOfIsNewApp = _cursor.getColumnIndexOrThrow("isNewApp");
         int _cursorIndexOfAppHidden = _cursor.getColumnIndexOrThrow("appHidden");
         // The row count sets the capacity; an empty table yields an empty list, never null.
         _result = new ArrayList<>(_cursor.getCount());

         while(_cursor.moveToNext()) {
            PInfo pInfo = new PInfo();
            pInfo.appname = _cursor.getString(_cursorIndexOfAppname);
            pInfo.pname = _cursor.getString(_cursorIndexOfPname);
            pInfo.versionName = _cursor.getString(_cursorIndexOfVersionName);
            pInfo.versionCode = _cursor.getInt(_cursorIndexOfVersionCode);
            pInfo.type = _cursor.getInt(_cursorIndexOfType);
            // Booleans are stored as 0 or 1, and any nonzero value reads as true, so a stored 2
            // would still give true.
            pInfo.isNewApp = _cursor.getInt(_cursorIndexOfIsNewApp) != 0;
            pInfo.appHidden = _cursor.getInt(_cursorIndexOfAppHidden) != 0;
            _result.add(pInfo);
         }
      } finally {
         _cursor.close();
         _statement.release();
      }

      return _result;
   }

   @Override
   public LiveData<List<PInfo>> observeApps() {
      // The statement is acquired once and reused by every recompute, so it is released in
      // finalize rather than after each query.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from app_table ", 0);
      // compute runs on the query executor when the LiveData first becomes active, and again after
      // each invalidate.
      return new ComputableLiveData<List<PInfo>>(this.database.getQueryExecutor()) {
         private InvalidationTracker.Observer observer;

         @Override
         protected List<PInfo> compute() {
            // The observer is created and registered on the first compute only; later runs skip
            // this block.
            if (this.observer == null) {
               this.observer = new InvalidationTracker.Observer("app_table") {
                  @Override
                  public void onInvalidated(Set<String> tables) {
                     // Any change to app_table marks the data stale, which schedules another
                     // compute and pushes a fresh list to observers.
                     invalidate();
                  }
               };
               // The tracker holds the observer only weakly; the field keeps a strong reference,
               // so the observer lives as long as this object.
               AppInfoDaoImpl.this.database.getInvalidationTracker().addWeakObserver(this.observer);
            }

            Cursor _cursor = AppInfoDaoImpl.this.database.query(_statement);

            List<PInfo> _result;
            try {
               int _cursorIndexOfAppname = _cursor.getColumnIndexOrThrow("appname");
               int _cursorIndexOfPname = _cursor.getColumnIndexOrThrow("pname");
               int _cursorIndexOfVersionName = _cursor.getColumnIndexOrThrow("versionName");
               int _cursorIndexOfVersionCode = _cursor.getColumnIndexOrThrow("versionCode");
               int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
               int _cursorIndexOfIsNewApp = _cursor.getColumnIndexOrThrow("isNewApp");
               int _cursorIndexOfAppHidden = _cursor.getColumnIndexOrThrow("appHidden");
               _result = new ArrayList<>(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  PInfo pInfo = new PInfo();
                  pInfo.appname = _cursor.getString(_cursorIndexOfAppname);
                  pInfo.pname = _cursor.getString(_cursorIndexOfPname);
                  pInfo.versionName = _cursor.getString(_cursorIndexOfVersionName);
                  pInfo.versionCode = _cursor.getInt(_cursorIndexOfVersionCode);
                  pInfo.type = _cursor.getInt(_cursorIndexOfType);
                  pInfo.isNewApp = _cursor.getInt(_cursorIndexOfIsNewApp) != 0;
                  pInfo.appHidden = _cursor.getInt(_cursorIndexOfAppHidden) != 0;
                  _result.add(pInfo);
               }
            } finally {
               // Only the cursor is closed here, because the statement must survive for the next
               // recompute.
               _cursor.close();
            }

            return _result;
         }

         // Frees the shared statement once this object is garbage-collected and no further compute
         // can use it.
         @Override
         protected void finalize() {
            _statement.release();
         }
      }.getLiveData();
   }

   @Override
   public final void delete(PInfo pInfo) {
      this.database.beginTransaction();

      try {
         // Matching uses pname alone, so the other fields are ignored; a null pname binds NULL and
         // deletes nothing.
         this.deleteAdapter.handle(pInfo);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   @Override
   public final void update(PInfo pInfo) {
      this.database.beginTransaction();

      try {
         // The row is located by the object's pname; if none matches, nothing changes and no error
         // is raised.
         this.updateAdapter.handle(pInfo);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   public AppInfoDaoImpl(RoomDatabase database) {
      super();
      this.database = database;
      this.insertAdapter = new EntityInsertionAdapter<PInfo>(database) {
         @Override
         public String createQuery() {
            // With OR REPLACE, a row that conflicts on a unique key is deleted and this one is
            // inserted in its place, so a repeat insert overwrites instead of failing.
            return "INSERT OR REPLACE INTO `app_table`(`appname`,`pname`,`versionName`,`versionCode`,`type`,`isNewApp`,`appHidden`) VALUES (?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, PInfo value) {
            // Slots 1 to 7 follow the column list in the SQL; each nullable String binds either
            // NULL or its text.
            if (value.appname == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, value.appname);
            }

            if (value.pname == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.pname);
            }

            if (value.versionName == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindString(3, value.versionName);
            }

            stmt.bindLong(4, (long)value.versionCode);
            stmt.bindLong(5, (long)value.type);
            // Booleans are written as 1 or 0, matching the != 0 read in getApps and observeApps.
            stmt.bindLong(6, (long)(value.isNewApp ? 1 : 0));
            stmt.bindLong(7, (long)(value.appHidden ? 1 : 0));
         }
      };
      this.deleteAdapter = new EntityDeletionOrUpdateAdapter<PInfo>(database) {
         @Override
         public String createQuery() {
            return "DELETE FROM `app_table` WHERE `pname` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, PInfo value) {
            if (value.pname == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, value.pname);
            }

         }
      };
      this.updateAdapter = new EntityDeletionOrUpdateAdapter<PInfo>(database) {
         @Override
         public String createQuery() {
            // pname is both set and matched in WHERE, and bind gives slots 2 and 8 the same value,
            // so the key is rewritten with itself.
            return "UPDATE OR ABORT `app_table` SET `appname` = ?,`pname` = ?,`versionName` = ?,`versionCode` = ?,`type` = ?,`isNewApp` = ?,`appHidden` = ? WHERE `pname` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, PInfo value) {
            if (value.appname == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, value.appname);
            }

            if (value.pname == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.pname);
            }

            if (value.versionName == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindString(3, value.versionName);
            }

            stmt.bindLong(4, (long)value.versionCode);
            stmt.bindLong(5, (long)value.type);
            stmt.bindLong(6, (long)(value.isNewApp ? 1 : 0));
            stmt.bindLong(7, (long)(value.appHidden ? 1 : 0));
            // Slot 8 feeds the WHERE clause: a pname of "a.b" updates only the row whose pname is
            // "a.b".
            if (value.pname == null) {
               stmt.bindNull(8);
            } else {
               stmt.bindString(8, value.pname);
            }

         }
      };
   }
}
