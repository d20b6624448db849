/*
 * Caches app icons in Room, keyed by package name. getIcon looks a row up by running the DAO query
 * on a one-off background thread and blocking until it returns. fetchIconAsync fetches an icon on
 * a new thread through BitmapConverter and stores the resulting string in the url field of a fresh
 * AppIcons row for the same package.
 */
package com.garnovia.repository;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.garnovia.database.AppRoomDatabase;
import com.garnovia.database2.AppIconsDao;
import com.garnovia.model.AppIcons;
import com.garnovia.utility.BitmapConverter;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class AppIconRepository {

    private AppIconsDao dao;

    public AppIconRepository(Context context) {
        AppRoomDatabase db = AppRoomDatabase.getInstance(context);
        dao = db.appIconsDao();
    }

    private AppIcons findIcon(String packageName) {
        return dao.findByPackage(packageName);
    }

    /**
     * Returns the fetched string, or null when the fetch yields null or throws. A row is written
     * only when both the fetched value and the package name are non-null, so a failed fetch leaves
     * the cache unchanged.
     */
    private String downloadAndCacheIcon(AppIcons app) {
        String imageBase64 = null;
        try {
            imageBase64 = BitmapConverter.fetchBase64(app.getUrl());
            if (imageBase64 != null && app.getPackege() != null) {
                AppIcons appCashed = new AppIcons();
                appCashed.setPackege(app.getPackege());
                appCashed.setUrl(imageBase64);
                dao.insert(appCashed);
            }
        } catch (Exception e) {

        }
        return imageBase64;
    }


    /**
     * Blocks the calling thread until the lookup finishes; returns null when no row matches or
     * when the lookup fails or is interrupted.
     */
    public AppIcons getIcon(String packageName) {

        Callable<AppIcons> callable = () -> findIcon(packageName);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Future<AppIcons> future = executor.submit(callable);
        // shutdown() still lets the already submitted lookup run, and the thread ends once it
        // finishes.
        executor.shutdown();

        try {
             return future.get();
        } catch (ExecutionException ex) {

        }catch (InterruptedException e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * subscribeOn runs the fetch and insert on a newly created thread, and the subscriber only
     * logs the result.
     */
    @SuppressLint("CheckResult")
    public void fetchIconAsync(final AppIcons app) {

        Observable.fromCallable(() -> downloadAndCacheIcon(app))
                .observeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(imageBase64 -> Log.d("IconRepository", "@OnNext imageBase64 ===>> " + imageBase64));
    }


}
