package com.garnovia.repository;

import android.content.Context;
import android.util.Log;

import com.garnovia.database.AppRoomDatabase;
import com.garnovia.database2.FriendAppListDao;
import com.garnovia.model.FriendAppList;

import g.a.f_2;
import g.a.n.b.a;

public class FriendAppListRepository {
    private FriendAppListDao dao;

    public FriendAppListRepository(Context context) {
        AppRoomDatabase db = AppRoomDatabase.getInstance(context);
        dao = db.friendAppListDao();
    }

    public FriendAppList findFriendAppList(String clientId) {
        return dao.findByFriendId(clientId);
    }

    private Boolean insertFriendAppList(FriendAppList appData)
    {
        dao.insert(appData);
        return false;

    }
    public void insertFriendAppListAsync(final FriendAppList appData) {

        f_2.g(() -> insertFriendAppList(appData))
                // Run on a background thread
                .o(g.a.t.a.b())
                // Be notified on the main thread
                .j(a.a())
                .l(result -> Log.d("FriendAppListRepository", "onNext " + result));
    }

}
