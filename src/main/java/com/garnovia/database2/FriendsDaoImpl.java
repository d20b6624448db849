package com.garnovia.database2;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.garnovia.model.Friends;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import e.s.b;
import e.s.d_2;
import e.s.i_2;

/**
 * Stores Friends rows in Friends_table, where frindid is the only column the delete and update
 * statements match on.
 */
public final class FriendsDaoImpl implements FriendsDao {
  private final e.s.f_2 __db;

  private final e.s.c<Friends> __insertionAdapterOfFriends;

  public FriendsDaoImpl(e.s.f_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfFriends = new e.s.c<Friends>(__db) {
      @Override
      public String d() {
        // With OR REPLACE, a second insert with an existing key overwrites the earlier row,
        // including both flags.
        return "INSERT OR REPLACE INTO `Friends_table`(`frindid`,`frindNumber`,`friendName`,`frindsdate`,`special`,`isInMyContact`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void g(e.t.a.f_2 statement, Friends value) {
        if (value.frindid == null) {
          statement.y(1);
        } else {
          statement.q(1, value.frindid);
        }
        if (value.frindNumber == null) {
          statement.y(2);
        } else {
          statement.q(2, value.frindNumber);
        }
        if (value.friendName == null) {
          statement.y(3);
        } else {
          statement.q(3, value.friendName);
        }
        if (value.frindsdate == null) {
          statement.y(4);
        } else {
          statement.q(4, value.frindsdate);
        }
        final int _tmp;
        // The booleans are stored as 1 or 0 and read back as true for any nonzero value.
        _tmp = value.special ? 1 : 0;
        statement.S(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.inMyContact ? 1 : 0;
        statement.S(6, _tmp_1);
      }
    };
    // The deletion and update adapters are built but never kept or used.
    new b<Friends>(__db) {
      @Override
      public String d() {
        return "DELETE FROM `Friends_table` WHERE `frindid` = ?";
      }

      @Override
      public void g(e.t.a.f_2 statement, Friends value) {
        if (value.frindid == null) {
          statement.y(1);
        } else {
          statement.q(1, value.frindid);
        }
      }
    };
    new b<Friends>(__db) {
      @Override
      public String d() {
        // frindid is bound twice, as the new value at 1 and as the match key at 7.
        return "UPDATE OR ABORT `Friends_table` SET `frindid` = ?,`frindNumber` = ?,`friendName` = ?,`frindsdate` = ?,`special` = ?,`isInMyContact` = ? WHERE `frindid` = ?";
      }

      @Override
      public void g(e.t.a.f_2 statement, Friends value) {
        if (value.frindid == null) {
          statement.y(1);
        } else {
          statement.q(1, value.frindid);
        }
        if (value.frindNumber == null) {
          statement.y(2);
        } else {
          statement.q(2, value.frindNumber);
        }
        if (value.friendName == null) {
          statement.y(3);
        } else {
          statement.q(3, value.friendName);
        }
        if (value.frindsdate == null) {
          statement.y(4);
        } else {
          statement.q(4, value.frindsdate);
        }
        final int _tmp;
        _tmp = value.special ? 1 : 0;
        statement.S(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.inMyContact ? 1 : 0;
        statement.S(6, _tmp_1);
        if (value.frindid == null) {
          statement.y(7);
        } else {
          statement.q(7, value.frindid);
        }
      }
    };
  }

  @Override
  public void insert(final Friends data) {
    this.__db.b();
    try {
      // s runs only if the adapter call returns normally, while g runs in every case.
      this.__insertionAdapterOfFriends.h(data);
      this.__db.s();
    } finally {
      this.__db.g();
    }
  }


  @Override
  public Friends findById(final String frindid) {
    // Lower-case friends_table still names Friends_table, because SQLite table names ignore case.
    final String _sql = "select * from friends_table where frindid = ?";
    final i_2 _statement = i_2.x(_sql, 1);
    // A null id goes through y, and since SQL equality never matches NULL, a null frindid finds no
    // row and the method returns null.
    int _argIndex = 1;
    if (frindid == null) {
      _statement.y(_argIndex);
    } else {
      _statement.q(_argIndex, frindid);
    }
    final Cursor _cursor = this.__db.q(_statement);
    try {
      final int _cursorIndexOfFrindid = _cursor.getColumnIndexOrThrow("frindid");
      final int _cursorIndexOfFrindNumber = _cursor.getColumnIndexOrThrow("frindNumber");
      final int _cursorIndexOfFriendName = _cursor.getColumnIndexOrThrow("friendName");
      final int _cursorIndexOfFrindsdate = _cursor.getColumnIndexOrThrow("frindsdate");
      final int _cursorIndexOfSpecial = _cursor.getColumnIndexOrThrow("special");
      final int _cursorIndexOfInMyContact = _cursor.getColumnIndexOrThrow("isInMyContact");
      final Friends _result;
      // Only the first matching row is read, and any further rows are ignored.
      if(_cursor.moveToFirst()) {
        _result = new Friends();
        _result.frindid = _cursor.getString(_cursorIndexOfFrindid);
        _result.frindNumber = _cursor.getString(_cursorIndexOfFrindNumber);
        _result.friendName = _cursor.getString(_cursorIndexOfFriendName);
        _result.frindsdate = _cursor.getString(_cursorIndexOfFrindsdate);
        final int _tmp;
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
      _cursor.close();
      // This statement serves a single call, so it is released here, whereas the LiveData query
      // keeps its statement until finalize.
      _statement.Y();
    }
  }

  @Override
  public LiveData<List<Friends>> getAllFriends() {
    final String _sql = "SELECT * from friends_table";
    final i_2 _statement = i_2.x(_sql, 0);
    return new androidx.lifecycle.c<List<Friends>>(__db.k()) {
      private d_2.c _observer;

      @Override
      protected List<Friends> a() {
        // The observer is registered once, on the first run, so reruns add no further observers on
        // friends_table.
        if (_observer == null) {
          _observer = new d_2.c("friends_table") {
            @Override
            public void a(Set<String> tables) {
              // The tables set is ignored, so any change to friends_table triggers the same
              // reaction.
              c();
            }
          };
          __db.i().b(_observer);
        }
        final Cursor _cursor = __db.q(_statement);
        try {
          final int _cursorIndexOfFrindid = _cursor.getColumnIndexOrThrow("frindid");
          final int _cursorIndexOfFrindNumber = _cursor.getColumnIndexOrThrow("frindNumber");
          final int _cursorIndexOfFriendName = _cursor.getColumnIndexOrThrow("friendName");
          final int _cursorIndexOfFrindsdate = _cursor.getColumnIndexOrThrow("frindsdate");
          final int _cursorIndexOfSpecial = _cursor.getColumnIndexOrThrow("special");
          final int _cursorIndexOfInMyContact = _cursor.getColumnIndexOrThrow("isInMyContact");
          // Presized to the row count, so an empty table gives an empty list, never null.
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
            _item.special = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfInMyContact);
            _item.inMyContact = _tmp_1 != 0;
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally also covers a missing column, which makes getColumnIndexOrThrow
          // throw.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.Y();
      }
    }.b();
  }
}
