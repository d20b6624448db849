/*
 * Reads and writes the app_icons table through the RoomDatabase given to the constructor, mapping
 * its image and packege columns to the url and packege fields of AppIcons. findByPackage runs a
 * one-parameter query and builds at most one object from the first row. insert runs the prepared
 * INSERT OR IGNORE inside its own transaction.
 */
package com.garnovia.database2;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garnovia.model.AppIcons;

public final class AppIconsDaoImpl implements AppIconsDao {
   private final RoomDatabase database;
   /**
    * Built once in the constructor; on each insert call it prepares the statement and binds the
    * given object.
    */
   private final EntityInsertionAdapter insertAdapter;

   @Override
   public AppIcons findByPackage(String packege) {
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from app_icons where packege = ?", 1);
      // A null package binds SQL NULL, and packege = NULL is never true in SQL, so a null argument
      // always returns null.
      if (packege == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, packege);
      }

      Cursor _cursor = this.database.query(_statement);

      AppIcons appIcons;
      try {
         // Column positions are resolved by name, and this throws if the result lacks either
         // column.
         int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("image");
         int _cursorIndexOfPackege = _cursor.getColumnIndexOrThrow("packege");
         // Only the first matching row is read; with no match the method returns null rather than
         // an empty object.
         if (_cursor.moveToFirst()) {
            appIcons = new AppIcons();
            appIcons.url = _cursor.getString(_cursorIndexOfUrl);
            appIcons.packege = _cursor.getString(_cursorIndexOfPackege);
         } else {
            appIcons = null;
         }
      } finally {
         _cursor.close();
         _statement.release();
      }

      return appIcons;
   }

   @Override
   public final void insert(AppIcons data) {
      // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // insert back.
      this.database.beginTransaction();

      try {
         this.insertAdapter.insert(data);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   public AppIconsDaoImpl(RoomDatabase database) {
      super();
      this.database = database;
      this.insertAdapter = new EntityInsertionAdapter<AppIcons>(database) {
         @Override
         public String createQuery() {
            // OR IGNORE means a row that would break a uniqueness constraint is skipped silently
            // and the stored row is kept.
            return "INSERT OR IGNORE INTO `app_icons`(`image`,`packege`) VALUES (?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, AppIcons value) {
            // Placeholders are 1-based: url fills image at slot 1 and packege fills slot 2, with
            // NULL for missing values.
            if (value.url == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, value.url);
            }

            if (value.packege == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.packege);
            }

         }
      };
      new EntityDeletionOrUpdateAdapter<AppIcons>(database) {
         @Override
         public String createQuery() {
            return "DELETE FROM `app_icons` WHERE `packege` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, AppIcons value) {
            if (value.packege == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, value.packege);
            }

         }
      };
      new EntityDeletionOrUpdateAdapter<AppIcons>(database) {
         @Override
         public String createQuery() {
            return "UPDATE OR ABORT `app_icons` SET `image` = ?,`packege` = ? WHERE `packege` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, AppIcons value) {
            if (value.url == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, value.url);
            }

            if (value.packege == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.packege);
            }

            if (value.packege == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindString(3, value.packege);
            }

         }
      };
   }
}
