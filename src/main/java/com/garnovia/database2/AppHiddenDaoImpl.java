/*
 * Stores and reads rows of app_hidden_table, where each row pairs a package name (pname) with a
 * userId. insert and delete each wrap one adapter call in a transaction on the shared
 * RoomDatabase. observeHidden returns LiveData that reruns a full-table SELECT on the database's
 * query executor whenever the invalidation tracker reports a change to app_hidden_table. Writes
 * made through insert or delete reach observers only by way of that tracker, not by a direct
 * callback from this class.
 */
package com.garnovia.database2;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;

import com.garnovia.model.AppHidden;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Each public method goes through __db. Neither write method returns anything, so a caller learns
 * of a change only by observing the LiveData from observeHidden.
 */
public final class AppHiddenDaoImpl implements AppHiddenDao {
  /**
   * Shared by every method: insert and delete open transactions on it, observeHidden queries it,
   * and its invalidation tracker triggers the LiveData reruns.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE text and the binding of pname and userId that insert uses.
   */
  private final EntityInsertionAdapter<AppHidden> __insertionAdapterOfAppHidden;

  /**
   * Holds the DELETE text that matches on both pname and userId; delete uses it.
   */
  private final EntityDeletionOrUpdateAdapter<AppHidden> __deletionAdapterOfAppHidden;

  public AppHiddenDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // With INSERT OR REPLACE, a new row that clashes with an existing key or unique constraint
    // replaces the old row instead of failing the statement.
    this.__insertionAdapterOfAppHidden = new EntityInsertionAdapter<AppHidden>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `app_hidden_table`(`pname`,`userId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AppHidden value) {
        // Placeholders are bound in column-list order: 1 is pname, 2 is userId. A null field goes
        // through bindNull rather than bindString.
        if (value.pname == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.pname);
        }
        if (value.userId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.userId);
        }
      }
    };
    // Both columns must match for a row to be deleted. If either field is null, bindNull makes
    // that comparison `= NULL`, which is never true in SQL, so nothing is deleted.
    this.__deletionAdapterOfAppHidden = new EntityDeletionOrUpdateAdapter<AppHidden>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `app_hidden_table` WHERE `pname` = ? AND `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AppHidden value) {
        if (value.pname == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.pname);
        }
        if (value.userId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.userId);
        }
      }
    };
    // The update adapter is built but never kept or used.
    new EntityDeletionOrUpdateAdapter<AppHidden>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `app_hidden_table` SET `pname` = ?,`userId` = ? WHERE `pname` = ? AND `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AppHidden value) {
        if (value.pname == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.pname);
        }
        if (value.userId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.userId);
        }
        if (value.pname == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.pname);
        }
        if (value.userId == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.userId);
        }
      }
    };
  }

  /**
   * For example, inserting pname "a" with userId "0" commits one row. If the adapter throws,
   * setTransactionSuccessful is skipped and endTransaction rolls the write back.
   */
  @Override
  public void insert(final AppHidden appHidden) {
    this.__db.beginTransaction();
    try {
      // setTransactionSuccessful runs only if the adapter call returns normally, while
      // endTransaction runs in every case, including
      // after an exception.
      this.__insertionAdapterOfAppHidden.insert(appHidden);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Runs the delete adapter in its own transaction. The row count that handle reports is not
   * returned, so a caller cannot tell whether any row matched.
   */
  @Override
  public void delete(final AppHidden appHidden) {
    this.__db.beginTransaction();
    try {
      this.__deletionAdapterOfAppHidden.handle(appHidden);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public LiveData<List<AppHidden>> observeHidden() {
    // The statement is built once and reused by every rerun of compute(), so it is released only in
    // finalize, not after each query.
    final String _sql = "SELECT * from app_hidden_table ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // ComputableLiveData calls compute on the query executor, not on the caller's thread. It calls
    // it again each time invalidate() is called.
    return new ComputableLiveData<List<AppHidden>>(__db.getQueryExecutor()) {
      // Stays null until the first compute. After that, this field keeps the observer reachable,
      // because the tracker holds it only weakly.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<AppHidden> compute() {
        // The null check limits registration to one observer per LiveData, even though compute
        // runs many times.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("app_hidden_table") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any change to app_hidden_table schedules a new compute, which publishes a fresh
              // list. The tables argument is not inspected.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Runs outside any transaction. Each run rereads the whole table rather than applying only
        // the change.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name on each run. getColumnIndexOrThrow throws if
          // the result set lacks the column.
          final int _cursorIndexOfPname = _cursor.getColumnIndexOrThrow("pname");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          // Pre-sized to the row count. An empty table yields an empty list, never null.
          final List<AppHidden> _result = new ArrayList<AppHidden>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AppHidden _item;
            _item = new AppHidden();
            // A NULL column comes back as a null String, so fields of a mapped row may be null.
            _item.pname = _cursor.getString(_cursorIndexOfPname);
            _item.userId = _cursor.getString(_cursorIndexOfUserId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run. The statement stays open for the next rerun.
          _cursor.close();
        }
      }

      // Releases the shared statement only when this LiveData wrapper is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
