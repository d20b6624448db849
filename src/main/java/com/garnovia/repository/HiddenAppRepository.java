/*
 * Room access for AppHidden rows; both AppHiddenViewModel and DataViewModel construct it. The
 * observed list is fetched once in the constructor and reused. Inserts and deletes each run one
 * DAO call in a fresh AsyncTask, and execute() queues these tasks so they apply in call order.
 */
package com.garnovia.repository;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.garnovia.database.AppRoomDatabase;
import com.garnovia.database2.AppHiddenDao;
import com.garnovia.model.AppHidden;

import java.util.List;

public class HiddenAppRepository {
    private AppHiddenDao dao;
    private LiveData<List<AppHidden>> hiddenApps;

    public HiddenAppRepository(Application application) {
        AppRoomDatabase db = AppRoomDatabase.getInstance(application);
        dao = db.appHiddenDao();
        hiddenApps = dao.observeHidden();

    }

    // Room executes all queries on a separate thread.
    // Observed LiveData will notify the observer when the data has changed.
    public LiveData<List<AppHidden>> getHiddenApps() {
        return hiddenApps;
    }

    /**
     * Creates a new task per call because an AsyncTask instance can run only once; the method
     * returns before the write happens.
     */
    public void insertHidden(AppHidden hiddenApp) {
        new InsertHiddenTask(dao).execute(hiddenApp);
    }

    public void deleteHidden(AppHidden hiddenApp) {
        new DeleteHiddenTask(dao).execute(hiddenApp);
    }

    /**
     * The static nested tasks keep only the DAO, not the repository, and each handles just
     * params[0].
     */
    private static class InsertHiddenTask extends AsyncTask<AppHidden, Void, Void> {

        private AppHiddenDao dao;

        InsertHiddenTask(AppHiddenDao appHiddenDao) {
            dao = appHiddenDao;
        }

        @Override
        protected Void doInBackground(final AppHidden... params) {
            dao.insert(params[0]);
            return null;
        }
    }

    private static class DeleteHiddenTask extends AsyncTask<AppHidden, Void, Void> {

        private AppHiddenDao dao;

        DeleteHiddenTask(AppHiddenDao appHiddenDao) {
            dao = appHiddenDao;
        }

        @Override
        protected Void doInBackground(final AppHidden... params) {
            dao.delete(params[0]);
            return null;
        }
    }
}
