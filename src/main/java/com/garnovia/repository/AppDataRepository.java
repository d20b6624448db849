/*
 * Wraps the Room NotificationDao for DataViewModel: the constructor fetches the notification
 * LiveData once, and getData() returns that same instance, so every observer shares one query.
 */
package com.garnovia.repository;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.garnovia.database.AppRoomDatabase;
import com.garnovia.database2.NotificationDao;
import com.garnovia.model.Data;

import java.util.List;

public class AppDataRepository {

    private NotificationDao dao;
    private LiveData<List<Data>> data;

    public AppDataRepository(Application application) {
        AppRoomDatabase db = AppRoomDatabase.getInstance(application);
        dao = db.notificationDao();

        data = dao.getAllNotifications();

    }

    // Room executes all queries on a separate thread.
    // Observed LiveData will notify the observer when the data has changed.
    LiveData<List<Data>> getData() {

        return data;
    }


}
