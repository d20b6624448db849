/*
 * Persists Friends rows through a RoomDatabase and reads them back either once by id or as a live
 * list. insert runs the INSERT OR REPLACE adapter inside a transaction. findById builds, runs and
 * releases a one-shot query on the calling thread. getAllFriends returns LiveData whose compute
 * reruns a full SELECT on the query executor each time the invalidation tracker flags
 * friends_table. Both readers map columns to Friends the same way, turning the integer columns
 * special and isInMyContact back into booleans.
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

import com.garnovia.model.Friends;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class FriendsDaoImpl implements FriendsDao {
  /**
   * Shared by every method for transactions, queries and the invalidation tracker behind
   * getAllFriends.
   */
  private final RoomDatabase __db;

  /**
   * Holds the statement text and six-column binding that insert uses.
   */
  private final EntityInsertionAdapter<Friends> __insertionAdapterOfFriends;

  public FriendsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Writes to `Friends_table`, while the queries read `friends_table`. SQLite table names are
    // case-insensitive, so both name the same table. A row that clashes on a key replaces the old
    // row.
    this.__insertionAdapterOfFriends = new EntityInsertionAdapter<Friends>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Friends_table`(`frindid`,`frindNumber`,`friendName`,`frindsdate`,`special`,`isInMyContact`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Friends value) {
        if (value.frindid == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.frindid);
        }
        if (value.frindNumber == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.frindNumber);
        }
        if (value.friendName == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.friendName);
        }
        if (value.frindsdate == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.frindsdate);
        }
        // Booleans are stored as integers: true binds 1 and false binds 0. The readers turn them
        // back with `!= 0`.
        final int _tmp;
        _tmp = value.special ? 1 : 0;
        // The Java field is inMyContact, but its column is isInMyContact, so the field name and
        // column name differ here and in both readers.
        statement.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.inMyContact ? 1 : 0;
        statement.bindLong(6, _tmp_1);
      }
    };
    // The deletion and update adapters are built but never kept or used.
    new EntityDeletionOrUpdateAdapter<Friends>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Friends_table` WHERE `frindid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Friends value) {
        if (value.frindid == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.frindid);
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<Friends>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Friends_table` SET `frindid` = ?,`frindNumber` = ?,`friendName` = ?,`frindsdate` = ?,`special` = ?,`isInMyContact` = ? WHERE `frindid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Friends value) {
        if (value.frindid == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.frindid);
        }
        if (value.frindNumber == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.frindNumber);
        }
        if (value.friendName == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.friendName);
        }
        if (value.frindsdate == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.frindsdate);
        }
        final int _tmp;
        _tmp = value.special ? 1 : 0;
        statement.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.inMyContact ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        if (value.frindid == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.frindid);
        }
      }
    };
  }

  @Override
  public void insert(final Friends data) {
    // Commits only if the adapter returns normally. An exception skips setTransactionSuccessful,
    // and endTransaction then rolls the write back.
    this.__db.beginTransaction();
    try {
      // setTransactionSuccessful runs only if the adapter call returns normally, while
      // endTransaction runs in every case.
      this.__insertionAdapterOfFriends.insert(data);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }


  @Override
  public Friends findById(final String frindid) {
    final String _sql = "select * from friends_table where frindid = ?";
    // Acquired with room for one bound argument, the frindid placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null id goes through bindNull, and since SQL equality never matches NULL, a null frindid finds no
    // row and the method returns null.
    int _argIndex = 1;
    if (frindid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, frindid);
    }
    final Cursor _cursor = this.__db.query(_statement);
    try {
      // All six columns must exist in the result. A missing one makes getColumnIndexOrThrow throw
      // before any row is read.
      final int _cursorIndexOfFrindid = _cursor.getColumnIndexOrThrow("frindid");
      final int _cursorIndexOfFrindNumber = _cursor.getColumnIndexOrThrow("frindNumber");
      final int _cursorIndexOfFriendName = _cursor.getColumnIndexOrThrow("friendName");
      final int _cursorIndexOfFrindsdate = _cursor.getColumnIndexOrThrow("frindsdate");
      final int _cursorIndexOfSpecial = _cursor.getColumnIndexOrThrow("special");
      final int _cursorIndexOfInMyContact = _cursor.getColumnIndexOrThrow("isInMyContact");
      final Friends _result;
      // Only the first row is read. If several rows share the id, the rest are ignored, and an
      // empty result gives null.
      if(_cursor.moveToFirst()) {
        _result = new Friends();
        _result.frindid = _cursor.getString(_cursorIndexOfFrindid);
        _result.frindNumber = _cursor.getString(_cursorIndexOfFrindNumber);
        _result.friendName = _cursor.getString(_cursorIndexOfFriendName);
        _result.frindsdate = _cursor.getString(_cursorIndexOfFrindsdate);
        final int _tmp;
        // Any nonzero value reads as true. For example, a stored 1 or 2 gives true and 0 gives
        // false, so the value written by insert round-trips.
        _tmp = _cursor.getInt(_cursorIndexOfSpecial);
        _result.special = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfInMyContact);
        _result.inMyContact = _tmp_1 != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both are freed on every path, including a throw inside the mapping. That is possible
      // because this statement is used once, unlike the one in getAllFriends.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Friends>> getAllFriends() {
    final String _sql = "SELECT * from friends_table";
    // Created once per call and shared by every rerun of compute, so it is released in finalize,
    // not after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<Friends>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Friends> compute() {
        // Registered lazily on the first compute and only once. The field keeps the observer
        // reachable, since the tracker holds it weakly.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("friends_table") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Schedules a fresh compute whenever friends_table changes, whatever the tables set
              // contains.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfFrindid = _cursor.getColumnIndexOrThrow("frindid");
          final int _cursorIndexOfFrindNumber = _cursor.getColumnIndexOrThrow("frindNumber");
          final int _cursorIndexOfFriendName = _cursor.getColumnIndexOrThrow("friendName");
          final int _cursorIndexOfFrindsdate = _cursor.getColumnIndexOrThrow("frindsdate");
          final int _cursorIndexOfSpecial = _cursor.getColumnIndexOrThrow("special");
          final int _cursorIndexOfInMyContact = _cursor.getColumnIndexOrThrow("isInMyContact");
          // Pre-sized from the row count. An empty table gives an empty list, never null.
          final List<Friends> _result = new ArrayList<Friends>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Friends _item;
            _item = new Friends();
            _item.frindid = _cursor.getString(_cursorIndexOfFrindid);
            _item.frindNumber = _cursor.getString(_cursorIndexOfFrindNumber);
            _item.friendName = _cursor.getString(_cursorIndexOfFriendName);
            _item.frindsdate = _cursor.getString(_cursorIndexOfFrindsdate);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSpecial);
            // Uses the same nonzero rule as findById, so a row reads identically through either
            // path.
            _item.special = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfInMyContact);
            _item.inMyContact = _tmp_1 != 0;
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor per run but leaves the statement open for later reruns.
          _cursor.close();
        }
      }

      // The shared statement is released only when this wrapper is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
