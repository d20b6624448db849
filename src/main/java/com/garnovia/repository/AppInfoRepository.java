/*
 * Data access for the PInfo app records in Room. The observed list is obtained once in the
 * constructor and shared by all callers, while getAppList runs its query on the calling thread.
 * Each write goes to its own small AsyncTask that performs one DAO call off the main thread;
 * execute() queues these tasks, so they run one at a time in the order they were submitted.
 */
package com.garnovia.repository;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.garnovia.database.AppRoomDatabase;
import com.garnovia.model.PInfo;

import java.util.List;

public class AppInfoRepository {
    private com.garnovia.database2.AppInfoDao dao;
    private LiveData<List<PInfo>> apps;

    public AppInfoRepository(Application application) {
        AppRoomDatabase db = AppRoomDatabase.getInstance(application);
        dao = db.appInfoDao();
        apps = dao.observeApps();

    }

    // Room executes all queries on a separate thread.
    // Observed LiveData will notify the observer when the data has changed.
    public LiveData<List<PInfo>> getApps() {
        return apps;
    }

    /**
     * Runs the query on the caller's thread rather than in the background, and returns a plain
     * snapshot that does not update.
     */
    public List<PInfo> getAppList() {
        return dao.getApps();
    }

    /**
     * Each call creates a new task because an AsyncTask instance can be executed only once; the
     * method returns before the write happens.
     */
    public void update(PInfo pInfo) {
        new UpdateAppTask(dao).execute(pInfo);
    }

    public void insertApp(PInfo pInfo) {
        new InsertAppTask(dao).execute(pInfo);
    }

    public void deleteApp(PInfo pInfo) {
        new DeleteAppTask(dao).execute(pInfo);
    }

    /**
     * The write tasks are static and hold only the DAO, so a pending task keeps no reference to
     * the repository; each writes just params[0], the single record passed to execute.
     */
    private static class InsertAppTask extends AsyncTask<PInfo, Void, Void> {

        private com.garnovia.database2.AppInfoDao dao;

        InsertAppTask(com.garnovia.database2.AppInfoDao appInfoDao) {
            dao = appInfoDao;
        }

        @Override
        protected Void doInBackground(final PInfo... params) {
            dao.insert(params[0]);
            return null;
        }
    }

    private static class UpdateAppTask extends AsyncTask<PInfo, Void, Void> {

        private com.garnovia.database2.AppInfoDao dao;

        UpdateAppTask(com.garnovia.database2.AppInfoDao appInfoDao) {
            dao = appInfoDao;
        }

        @Override
        protected Void doInBackground(final PInfo... params) {
            dao.update(params[0]);
            return null;
        }
    }

    private static class DeleteAppTask extends AsyncTask<PInfo, Void, Void> {

        private com.garnovia.database2.AppInfoDao dao;

        DeleteAppTask(com.garnovia.database2.AppInfoDao appInfoDao) {
            dao = appInfoDao;
        }

        @Override
        protected Void doInBackground(final PInfo... params) {
            dao.delete(params[0]);
            return null;
        }
    }
}
