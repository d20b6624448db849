/*
 * Declares the app's Room database and its seven DAOs, and keeps one shared instance for the whole
 * process, built lazily by getInstance with double-checked locking. Schema version changes are
 * handled by fallbackToDestructiveMigration, which drops and recreates the tables, so local data
 * is lost. clearDatabaseAsync empties every table on an IO thread.
 */
package com.garnovia.database;

import android.content.Context;
import android.util.Log;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.garnovia.database2.AppHiddenDao;
import com.garnovia.database2.AppIconsDao;
import com.garnovia.database2.AppInfoDao;
import com.garnovia.database2.ContactDao;
import com.garnovia.database2.FriendAppListDao;
import com.garnovia.database2.FriendsDao;
import com.garnovia.database2.NotificationDao;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public abstract class AppRoomDatabase extends RoomDatabase {
    public abstract NotificationDao notificationDao();

    public abstract ContactDao contactDao();

    public abstract AppIconsDao appIconsDao();

    public abstract FriendsDao friendsDao();

    public abstract AppHiddenDao appHiddenDao();

    public abstract FriendAppListDao friendAppListDao();

    public abstract AppInfoDao appInfoDao();

    /**
     * volatile is what makes the double-checked locking in getInstance work: without it, a thread
     * could see a reference to an instance that is not fully built.
     */
    private static volatile AppRoomDatabase instance;

    public static AppRoomDatabase getInstance(final Context context) {
        if (instance == null) {
            synchronized (AppRoomDatabase.class) {
                if (instance == null) {
                    // Builds with the application context, so the singleton never holds on to an
                    // Activity passed in as context.
                    instance =
                            Room.databaseBuilder(context.getApplicationContext(), AppRoomDatabase.class, "app_database")
                                    .fallbackToDestructiveMigration()
                                    .build();
                }
            }
        }
        return instance;
    }

    public void clearDatabaseAsync(){
        // Clears the shared instance off the main thread, because Room's clearAllTables refuses to
        // run on the main thread; the completion log is then delivered on the main thread.
        Completable.fromAction(() -> instance.clearAllTables())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> Log.d("APPDATABASE", "--- clearAllTables(): run() ---"));
    }
}
