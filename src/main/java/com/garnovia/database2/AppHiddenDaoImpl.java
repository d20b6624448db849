package com.garnovia.database2;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.garnovia.model.AppHidden;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import e.s.b;
import e.s.d_2;
import e.s.i_2;

/**
 * Persists AppHidden rows in app_hidden_table, where delete matches on the pair pname and userId.
 */
public final class AppHiddenDaoImpl implements AppHiddenDao {
  private final e.s.f_2 __db;

  private final e.s.c<AppHidden> __insertionAdapterOfAppHidden;

  private final b<AppHidden> __deletionAdapterOfAppHidden;

  public AppHiddenDaoImpl(e.s.f_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppHidden = new e.s.c<AppHidden>(__db) {
      @Override
      public String d() {
        // OR REPLACE means inserting a pair already present overwrites that row instead of
        // failing.
        return "INSERT OR REPLACE INTO `app_hidden_table`(`pname`,`userId`) VALUES (?,?)";
      }

      @Override
      public void g(e.t.a.f_2 statement, AppHidden value) {
        // Placeholders are bound in column-list order: 1 is pname, 2 is userId. A null field goes
        // through y rather than q.
        if (value.pname == null) {
          statement.y(1);
        } else {
          statement.q(1, value.pname);
        }
        if (value.userId == null) {
          statement.y(2);
        } else {
          statement.q(2, value.userId);
        }
      }
    };
    this.__deletionAdapterOfAppHidden = new b<AppHidden>(__db) {
      @Override
      public String d() {
        // Both columns must match, and SQL equality never matches NULL, so an entry with a null
        // field deletes nothing.
        return "DELETE FROM `app_hidden_table` WHERE `pname` = ? AND `userId` = ?";
      }

      @Override
      public void g(e.t.a.f_2 statement, AppHidden value) {
        if (value.pname == null) {
          statement.y(1);
        } else {
          statement.q(1, value.pname);
        }
        if (value.userId == null) {
          statement.y(2);
        } else {
          statement.q(2, value.userId);
        }
      }
    };
    // The update adapter is built but never kept or used.
    new b<AppHidden>(__db) {
      @Override
      public String d() {
        return "UPDATE OR ABORT `app_hidden_table` SET `pname` = ?,`userId` = ? WHERE `pname` = ? AND `userId` = ?";
      }

      @Override
      public void g(e.t.a.f_2 statement, AppHidden value) {
        if (value.pname == null) {
          statement.y(1);
        } else {
          statement.q(1, value.pname);
        }
        if (value.userId == null) {
          statement.y(2);
        } else {
          statement.q(2, value.userId);
        }
        if (value.pname == null) {
          statement.y(3);
        } else {
          statement.q(3, value.pname);
        }
        if (value.userId == null) {
          statement.y(4);
        } else {
          statement.q(4, value.userId);
        }
      }
    };
  }

  @Override
  public void insert(final AppHidden appHidden) {
    this.__db.b();
    try {
      // s runs only if the adapter call returns normally, while g runs in every case, including
      // after an exception.
      this.__insertionAdapterOfAppHidden.h(appHidden);
      this.__db.s();
    } finally {
      this.__db.g();
    }
  }

  @Override
  public void delete(final AppHidden appHidden) {
    this.__db.b();
    try {
      this.__deletionAdapterOfAppHidden.h(appHidden);
      this.__db.s();
    } finally {
      this.__db.g();
    }
  }

  @Override
  public LiveData<List<AppHidden>> observeHidden() {
    // The statement is built once and reused by every rerun of a(), so it is released only in
    // finalize, not after each query.
    final String _sql = "SELECT * from app_hidden_table ";
    final i_2 _statement = i_2.x(_sql, 0);
    return new androidx.lifecycle.c<List<AppHidden>>(__db.k()) {
      private d_2.c _observer;

      @Override
      protected List<AppHidden> a() {
        // The table observer is registered once, on the first run, and later runs only query
        // again.
        if (_observer == null) {
          _observer = new d_2.c("app_hidden_table") {
            @Override
            public void a(Set<String> tables) {
              // The tables set is ignored, so any change to app_hidden_table triggers the same
              // reaction.
              c();
            }
          };
          __db.i().b(_observer);
        }
        final Cursor _cursor = __db.q(_statement);
        try {
          final int _cursorIndexOfPname = _cursor.getColumnIndexOrThrow("pname");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          // Presized to the row count, so an empty table yields an empty list, never null.
          final List<AppHidden> _result = new ArrayList<AppHidden>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AppHidden _item;
            _item = new AppHidden();
            _item.pname = _cursor.getString(_cursorIndexOfPname);
            _item.userId = _cursor.getString(_cursorIndexOfUserId);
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
