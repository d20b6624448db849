/*
 * Reads notification records from notification_table as an observable list. getAllNotifications
 * acquires one SELECT statement and wraps it in LiveData. The first compute registers an
 * invalidation observer on the table, and each later change to the table makes compute rerun on
 * the database's query executor and publish a freshly built list. Each row becomes a Data built
 * through its ten-argument constructor, with strings read by getString and page and type read by
 * getInt. The class keeps only the database as state.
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

import com.garnovia.model.Data;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class NotificationDaoImpl implements NotificationDao {
    /**
     * The only state kept. getAllNotifications queries it and registers on its invalidation
     * tracker.
     */
    private final RoomDatabase __db;

    public NotificationDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // The insertion, deletion and update adapters are built but never kept or used.
        new EntityInsertionAdapter<Data>(__db) {
            @Override
            public String createQuery() {
                // The ten placeholders follow the column list. page and type are ints bound
                // through bindLong, and the rest are strings that go through bindNull when null.
                return "INSERT OR REPLACE INTO `notification_table`(`id`,`user`,`page`,`body`,`title`,`sented`,`date`,`myNumber`,`type`,`appname`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Data value) {
                if (value.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.id);
                }
                if (value.user == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.user);
                }
                statement.bindLong(3, value.page);
                if (value.body == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.body);
                }
                if (value.title == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.title);
                }
                if (value.sented == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.sented);
                }
                if (value.date == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.date);
                }
                if (value.myNumber == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.myNumber);
                }
                statement.bindLong(9, value.type);
                if (value.appname == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.appname);
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<Data>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `notification_table` WHERE `date` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Data value) {
                if (value.date == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.date);
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<Data>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `notification_table` SET `id` = ?,`user` = ?,`page` = ?,`body` = ?,`title` = ?,`sented` = ?,`date` = ?,`myNumber` = ?,`type` = ?,`appname` = ? WHERE `date` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Data value) {
                if (value.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.id);
                }
                if (value.user == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.user);
                }
                statement.bindLong(3, value.page);
                if (value.body == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.body);
                }
                if (value.title == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.title);
                }
                if (value.sented == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.sented);
                }
                if (value.date == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.date);
                }
                if (value.myNumber == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.myNumber);
                }
                statement.bindLong(9, value.type);
                if (value.appname == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.appname);
                }
                if (value.date == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.date);
                }
            }
        };
    }

    @Override
    public LiveData<List<Data>> getAllNotifications() {
        final String _sql = "SELECT * from notification_table ";
        // The statement outlives each query because compute() can run many times, and finalize releases
        // it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The executor comes from the database, so compute never runs on the thread that called
        // getAllNotifications.
        return new ComputableLiveData<List<Data>>(__db.getQueryExecutor()) {
            // Null until the first compute. Holding it here keeps the weakly registered observer
            // alive as long as this wrapper lives.
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<Data> compute() {
                // Guards against adding a second observer when compute reruns after an
                // invalidation.
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("notification_table") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            // Any change reported for notification_table triggers a rerun. The set
                            // of changed tables is not checked.
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                // Each run reads every row again with the same shared statement, so the published
                // list always reflects the whole table.
                final Cursor _cursor = __db.query(_statement);
                try {
                    // All ten columns are looked up by name once per run, before the loop. If any
                    // is missing, getColumnIndexOrThrow throws and no list is published for that
                    // run.
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfUser = _cursor.getColumnIndexOrThrow("user");
                    final int _cursorIndexOfPage = _cursor.getColumnIndexOrThrow("page");
                    final int _cursorIndexOfBody = _cursor.getColumnIndexOrThrow("body");
                    final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    final int _cursorIndexOfSented = _cursor.getColumnIndexOrThrow("sented");
                    final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
                    final int _cursorIndexOfMyNumber = _cursor.getColumnIndexOrThrow("myNumber");
                    final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
                    final int _cursorIndexOfAppname = _cursor.getColumnIndexOrThrow("appname");
                    // Sized from the row count. With no rows the loop body never runs and an empty
                    // list is returned.
                    final List<Data> _result = new ArrayList<Data>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Data _item;
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpUser;
                        _tmpUser = _cursor.getString(_cursorIndexOfUser);
                        final int _tmpPage;
                        // page and type are read as ints, and the other eight columns as Strings.
                        // A NULL string column gives a null field in Data.
                        _tmpPage = _cursor.getInt(_cursorIndexOfPage);
                        final String _tmpBody;
                        _tmpBody = _cursor.getString(_cursorIndexOfBody);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpSented;
                        _tmpSented = _cursor.getString(_cursorIndexOfSented);
                        final String _tmpDate;
                        _tmpDate = _cursor.getString(_cursorIndexOfDate);
                        final String _tmpMyNumber;
                        _tmpMyNumber = _cursor.getString(_cursorIndexOfMyNumber);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        final String _tmpAppname;
                        _tmpAppname = _cursor.getString(_cursorIndexOfAppname);
                        // Arguments are passed by position in column order: id, user, page, body,
                        // title, sented, date, myNumber, type, appname. Several neighbours are all
                        // Strings, so swapping two of them, such as body and title, would still
                        // compile but fill the wrong fields.
                        _item = new Data(_tmpId,_tmpUser,_tmpPage,_tmpBody,_tmpTitle,_tmpSented,_tmpDate,_tmpMyNumber,_tmpType,_tmpAppname);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed per run. The statement is kept for the next
                    // invalidation.
                    _cursor.close();
                }
            }

            // Frees the shared statement only when the wrapper itself is garbage-collected, since
            // every rerun of compute needs it until then.
            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }
}
