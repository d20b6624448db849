/*
 * Room access for a friend's app list. Lookups by friend id run synchronously on the calling
 * thread, while inserts run through RxJava on the io scheduler and log their result on the main
 * thread.
 */
package com.garnovia.repository;

import android.content.Context;
import android.util.Log;

import com.garnovia.database.AppRoomDatabase;
import com.garnovia.database2.FriendAppListDao;
import com.garnovia.model.FriendAppList;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FriendAppListRepository {
    private FriendAppListDao dao;

    public FriendAppListRepository(Context context) {
        AppRoomDatabase db = AppRoomDatabase.getInstance(context);
        dao = db.friendAppListDao();
    }

    /**
     * Runs on the caller's thread, unlike the insert path.
     */
    public FriendAppList findFriendAppList(String clientId) {
        return dao.findByFriendId(clientId);
    }

    /**
     * Always returns false; the value exists only to give fromCallable a non-null result, so the
     * log line always shows false.
     */
    private Boolean insertFriendAppList(FriendAppList appData)
    {
        dao.insert(appData);
        return false;

    }
    /**
     * Unlike the other repositories, this uses Schedulers.io(), which reuses pooled threads
     * instead of creating a new one per call.
     */
    public void insertFriendAppListAsync(final FriendAppList appData) {

        Observable.fromCallable(() -> insertFriendAppList(appData))
                // Run on a background thread
                .subscribeOn(Schedulers.io())
                // Be notified on the main thread
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> Log.d("FriendAppListRepository", "onNext " + result));
    }

}
