/*
 * Reads and writes ContactModel rows in contact_table through a RoomDatabase. Three adapters built
 * in the constructor do the writes: INSERT OR REPLACE, DELETE keyed on id, and UPDATE OR ABORT
 * keyed on id. Each public write runs inside its own transaction. getContacts queries once on the
 * caller's thread. observeContacts wraps the same SELECT in LiveData that recomputes on the query
 * executor after any change to contact_table. The isOnTheApp column maps to the inTheApp field.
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

import com.garnovia.model.ContactModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class ContactDaoImpl implements ContactDao {
   private final RoomDatabase database;
   /**
    * Each adapter is built once in the constructor; insert, delete and update each use exactly one
    * of them.
    */
   private final EntityInsertionAdapter insertAdapter;
   private final EntityDeletionOrUpdateAdapter deleteAdapter;
   private final EntityDeletionOrUpdateAdapter updateAdapter;

   @Override
   public final void insert(ContactModel contactModel) {
      // If the adapter throws, the transaction is never marked successful, and endTransaction in
      // finally rolls it back.
      this.database.beginTransaction();

      try {
         this.insertAdapter.insert(contactModel);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   @Override
   public List<ContactModel> getContacts() {
      // A parameterless query, so no bind slots; without ORDER BY, row order is whatever SQLite
      // returns.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from contact_table ", 0);
      Cursor _cursor = this.database.query(_statement);

      List<ContactModel> _result;
      try {
         // Lookups by name happen once, before iterating, and a missing column throws
         // IllegalArgumentException.
         int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
         int _cursorIndexOfAccountId = _cursor.getColumnIndexOrThrow("accountId");
         int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
         int _cursorIndexOfMobileNumber = _cursor.getColumnIndexOrThrow("mobileNumber");
         int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
         int _cursorIndexOfSpecial = _cursor.getColumnIndexOrThrow("special");
         // The column is named isOnTheApp, while the field it fills is inTheApp.
         int _cursorIndexOfInTheApp = _cursor.getColumnIndexOrThrow("isOnTheApp");
         // Sized from the row count; zero rows give an empty list, not null.
         _result = new ArrayList<>(_cursor.getCount());

         while(_cursor.moveToNext()) {
            ContactModel contactModel = new ContactModel();
            contactModel.id = _cursor.getString(_cursorIndexOfId);
            contactModel.accountId = _cursor.getString(_cursorIndexOfAccountId);
            contactModel.name = _cursor.getString(_cursorIndexOfName);
            contactModel.mobileNumber = _cursor.getString(_cursorIndexOfMobileNumber);
            contactModel.email = _cursor.getString(_cursorIndexOfEmail);
            // Flags are stored as integers; 0 reads as false and any other value as true.
            contactModel.special = _cursor.getInt(_cursorIndexOfSpecial) != 0;
            contactModel.inTheApp = _cursor.getInt(_cursorIndexOfInTheApp) != 0;
            _result.add(contactModel);
         }
      } finally {
         // Both the cursor and the pooled statement are released even if mapping fails partway.
         _cursor.close();
         _statement.release();
      }

      return _result;
   }

   @Override
   public LiveData<List<ContactModel>> observeContacts() {
      // Acquired once and shared by every recompute, which is why it is not released after each
      // query.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from contact_table ", 0);
      // The LiveData computes on the database's query executor when first observed, and again
      // whenever invalidate is called.
      return new ComputableLiveData<List<ContactModel>>(this.database.getQueryExecutor()) {
         private InvalidationTracker.Observer observer;

         @Override
         protected List<ContactModel> compute() {
            // Registration happens only on the first compute; afterwards the field is non-null and
            // the block is skipped.
            if (this.observer == null) {
               this.observer = new InvalidationTracker.Observer("contact_table") {
                  @Override
                  public void onInvalidated(Set<String> tables) {
                     // A write to contact_table triggers a recompute, so observers receive a fresh
                     // list.
                     invalidate();
                  }
               };
               // The tracker keeps only a weak reference, so this field's strong reference is what
               // keeps the observer alive.
               ContactDaoImpl.this.database.getInvalidationTracker().addWeakObserver(this.observer);
            }

            Cursor _cursor = ContactDaoImpl.this.database.query(_statement);

            List<ContactModel> _result;
            try {
               int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
               int _cursorIndexOfAccountId = _cursor.getColumnIndexOrThrow("accountId");
               int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
               int _cursorIndexOfMobileNumber = _cursor.getColumnIndexOrThrow("mobileNumber");
               int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
               int _cursorIndexOfSpecial = _cursor.getColumnIndexOrThrow("special");
               int _cursorIndexOfInTheApp = _cursor.getColumnIndexOrThrow("isOnTheApp");
               _result = new ArrayList<>(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  ContactModel contactModel = new ContactModel();
                  contactModel.id = _cursor.getString(_cursorIndexOfId);
                  contactModel.accountId = _cursor.getString(_cursorIndexOfAccountId);
                  contactModel.name = _cursor.getString(_cursorIndexOfName);
                  contactModel.mobileNumber = _cursor.getString(_cursorIndexOfMobileNumber);
                  contactModel.email = _cursor.getString(_cursorIndexOfEmail);
                  contactModel.special = _cursor.getInt(_cursorIndexOfSpecial) != 0;
                  contactModel.inTheApp = _cursor.getInt(_cursorIndexOfInTheApp) != 0;
                  _result.add(contactModel);
               }
            } finally {
               // The statement is left open for later recomputes; only the cursor is closed.
               _cursor.close();
            }

            return _result;
         }

         // Frees the shared statement once this LiveData source is garbage-collected.
         @Override
         protected void finalize() {
            _statement.release();
         }
      }.getLiveData();
   }

   @Override
   public final void delete(ContactModel contactModel) {
      this.database.beginTransaction();

      try {
         // The DELETE matches on id only; other fields of the argument play no part, and a null id
         // removes nothing.
         this.deleteAdapter.handle(contactModel);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   @Override
   public final void update(ContactModel contactModel) {
      this.database.beginTransaction();

      try {
         // Finds the row by id; a missing row means zero rows change and no exception is raised.
         this.updateAdapter.handle(contactModel);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   public ContactDaoImpl(RoomDatabase database) {
      super();
      this.database = database;
      this.insertAdapter = new EntityInsertionAdapter<ContactModel>(database) {
         @Override
         public String createQuery() {
            // OR REPLACE deletes any row that conflicts on a unique key before inserting, so
            // saving a contact with an existing key overwrites it.
            return "INSERT OR REPLACE INTO `contact_table`(`id`,`accountId`,`name`,`mobileNumber`,`email`,`special`,`isOnTheApp`) VALUES (?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, ContactModel value) {
            // Slots 1 to 5 are the nullable String columns, in the order listed in the SQL.
            if (value.id == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, value.id);
            }

            if (value.accountId == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.accountId);
            }

            if (value.name == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindString(3, value.name);
            }

            if (value.mobileNumber == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindString(4, value.mobileNumber);
            }

            if (value.email == null) {
               stmt.bindNull(5);
            } else {
               stmt.bindString(5, value.email);
            }

            // special and inTheApp are written as 1 or 0, the inverse of the != 0 read.
            stmt.bindLong(6, (long)(value.special ? 1 : 0));
            stmt.bindLong(7, (long)(value.inTheApp ? 1 : 0));
         }
      };
      this.deleteAdapter = new EntityDeletionOrUpdateAdapter<ContactModel>(database) {
         @Override
         public String createQuery() {
            return "DELETE FROM `contact_table` WHERE `id` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, ContactModel value) {
            if (value.id == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, value.id);
            }

         }
      };
      this.updateAdapter = new EntityDeletionOrUpdateAdapter<ContactModel>(database) {
         @Override
         public String createQuery() {
            // Under OR ABORT, a constraint violation makes the statement fail, and the surrounding
            // transaction then rolls back.
            return "UPDATE OR ABORT `contact_table` SET `id` = ?,`accountId` = ?,`name` = ?,`mobileNumber` = ?,`email` = ?,`special` = ?,`isOnTheApp` = ? WHERE `id` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, ContactModel value) {
            if (value.id == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, value.id);
            }

            if (value.accountId == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.accountId);
            }

            if (value.name == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindString(3, value.name);
            }

            if (value.mobileNumber == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindString(4, value.mobileNumber);
            }

            if (value.email == null) {
               stmt.bindNull(5);
            } else {
               stmt.bindString(5, value.email);
            }

            stmt.bindLong(6, (long)(value.special ? 1 : 0));
            stmt.bindLong(7, (long)(value.inTheApp ? 1 : 0));
            // Slot 8 is the WHERE key, bound from the same id as slot 1; an id of "42" rewrites
            // only the row whose id is "42".
            if (value.id == null) {
               stmt.bindNull(8);
            } else {
               stmt.bindString(8, value.id);
            }

         }
      };
   }
}
