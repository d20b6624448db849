/*
 * Room access for Friends rows. The observed list is fetched once in the constructor and shared.
 * findFriendBlocking runs a single lookup on a one-off executor thread and waits for it, and
 * insertFriendAsync writes on a new thread and logs on the main thread. FriendsViewModel reaches
 * the package-private getFriends and insertFriendAsync.
 */
package com.garnovia.repository;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.LiveData;

import com.garnovia.database.AppRoomDatabase;
import com.garnovia.database2.FriendsDao;
import com.garnovia.model.Friends;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class FriendsRepository {
    private FriendsDao dao;
    private LiveData<List<Friends>> friends;

    public FriendsRepository(Application application) {
        AppRoomDatabase db = AppRoomDatabase.getInstance(application);
        dao = db.friendsDao();
        friends = dao.getAllFriends();
    }

    // Room executes all queries on a separate thread.
    // Observed LiveData will notify the observer when the data has changed.
    LiveData<List<Friends>> getFriends() {
        return friends;
    }

    /**
     * Unlike AppIconRepository.getIcon, failures are not swallowed: an interrupted wait or an
     * exception inside the lookup reaches the caller as InterruptedException or
     * ExecutionException. On the main thread, the call stalls the UI until the query ends.
     */
    public Friends findFriendBlocking(String id) throws InterruptedException, ExecutionException {
        Callable<Friends> callable = () -> findFriend(id);

        // Blocks until completion; the executor's thread ends once the lookup is done
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Future<Friends> future = executor.submit(callable);
        executor.shutdown();
        return future.get();
    }

    private Friends findFriend(String clientId) {
        return dao.findById(clientId);
    }

    /**
     * Returns a constant false so that fromCallable has a non-null value, so the logged result is
     * always false.
     */
    private Boolean insertFriend(Friends friend)
    {
        dao.insert(friend);
        return false;

    }
    void insertFriendAsync(final Friends friend) {

            Observable.fromCallable(() -> insertFriend(friend))
                    // Run on a background thread
                    .subscribeOn(Schedulers.newThread())
                    // Be notified on the main thread
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> Log.d("HomeRepository", "onNext " + result));
    }

}
