/*
 * Stores and fetches FriendAppList rows in friend_app_list, whose idFriend and app_list columns
 * map to the friendId and AppList fields. findByFriendId runs a one-parameter SELECT and builds an
 * object from the first row, or returns null. insert runs the INSERT OR REPLACE adapter built in
 * the constructor inside a transaction.
 */
package com.garnovia.database2;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garnovia.model.FriendAppList;

public final class FriendAppListDaoImpl implements FriendAppListDao {
   private final RoomDatabase database;
   /**
    * Set up once in the constructor and reused on every insert call to prepare and bind the
    * statement.
    */
   private final EntityInsertionAdapter insertAdapter;

   @Override
   public FriendAppList findByFriendId(String id) {
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("Select * from friend_app_list where idFriend = ?", 1);
      // A null id binds NULL, and since idFriend = NULL is never true in SQL, the result is then
      // null.
      if (id == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, id);
      }

      Cursor _cursor = this.database.query(_statement);

      FriendAppList friendAppList;
      try {
         // Resolving both columns by name throws if the query result lacks either one.
         int _cursorIndexOfFriendId = _cursor.getColumnIndexOrThrow("idFriend");
         int _cursorIndexOfAppList = _cursor.getColumnIndexOrThrow("app_list");
         // Only the first row is mapped; an empty result returns null instead of an empty object.
         if (_cursor.moveToFirst()) {
            friendAppList = new FriendAppList();
            friendAppList.friendId = _cursor.getString(_cursorIndexOfFriendId);
            // AppList receives the raw app_list text as stored; no parsing is done here.
            friendAppList.AppList = _cursor.getString(_cursorIndexOfAppList);
         } else {
            friendAppList = null;
         }
      } finally {
         // Cleanup runs in finally, so the cursor and statement are freed even on failure.
         _cursor.close();
         _statement.release();
      }

      return friendAppList;
   }

   @Override
   public final void insert(FriendAppList data) {
      // The adapter runs inside a transaction: an exception skips setTransactionSuccessful, and
      // endTransaction rolls back.
      this.database.beginTransaction();

      try {
         this.insertAdapter.insert(data);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   public FriendAppListDaoImpl(RoomDatabase database) {
      super();
      this.database = database;
      this.insertAdapter = new EntityInsertionAdapter<FriendAppList>(database) {
         @Override
         public String createQuery() {
            // Unlike the app_icons insert, OR REPLACE overwrites a conflicting row, so a newer
            // list for the same key replaces the old one.
            return "INSERT OR REPLACE INTO `friend_app_list`(`idFriend`,`app_list`) VALUES (?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, FriendAppList value) {
            // friendId fills slot 1 and AppList slot 2, each bound as NULL when absent.
            if (value.friendId == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, value.friendId);
            }

            if (value.AppList == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.AppList);
            }

         }
      };
      new EntityDeletionOrUpdateAdapter<FriendAppList>(database) {
         @Override
         public String createQuery() {
            return "DELETE FROM `friend_app_list` WHERE `idFriend` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, FriendAppList value) {
            if (value.friendId == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, value.friendId);
            }

         }
      };
      new EntityDeletionOrUpdateAdapter<FriendAppList>(database) {
         @Override
         public String createQuery() {
            return "UPDATE OR ABORT `friend_app_list` SET `idFriend` = ?,`app_list` = ? WHERE `idFriend` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, FriendAppList value) {
            if (value.friendId == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, value.friendId);
            }

            if (value.AppList == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.AppList);
            }

            if (value.friendId == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindString(3, value.friendId);
            }

         }
      };
   }
}
