/*
 * Loads the user-installed apps on a background thread and hands them to a callback on the main
 * thread. doInBackground asks the package manager for all packages and drops those without a
 * version name and those flagged as system or updated system apps. For each remaining package it
 * builds a PInfo with label, package name, version and icon. onPostExecute then passes the whole
 * list to the AppListCallback, if one was given.
 */
package com.garnovia.utility;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;

import com.garnovia.model.PInfo;

import java.util.ArrayList;
import java.util.List;

public class AppListLoader extends AsyncTask<Void, Void, ArrayList<PInfo> > {

    private Context appContext;

    private AppListCallback callback;

    public AppListLoader(Context appContext, AppListCallback callback) {
        this.appContext = appContext;
        this.callback = callback;
    }

    @Override
    protected ArrayList<PInfo> doInBackground(Void... voids) {
        ArrayList<PInfo> apps = new ArrayList<>();
        // Flags 0 request no extra package details; applicationInfo is still filled, and its flags
        // drive the filters below. The list keeps the package manager's order.
        List<PackageInfo> packs = appContext.getPackageManager().getInstalledPackages(0);
        for(int i=0;i<packs.size();i++) {
            PackageInfo p = packs.get(i);
            // Packages without a version name are left out entirely, so every PInfo built below
            // carries a non-null version name.
            if (p.versionName == null) {
                continue ;
            }
            int flags = packs.get(i).applicationInfo.flags;
            // skip update version of system apps
            if ((flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
                continue;
            }
            // skip system apps
            if ((flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            PInfo newInfo = new PInfo();
            // Label and icon are loaded from each package's resources, which is the slow part that
            // doInBackground keeps off the main thread.
            newInfo.setAppname(p.applicationInfo.loadLabel(appContext.getPackageManager()).toString());
            newInfo.setPname(p.packageName);
            newInfo.setVersionName(p.versionName);
            newInfo.setVersionCode(p.versionCode);
            newInfo.setIcon(p.applicationInfo.loadIcon(appContext.getPackageManager()));
            apps.add(newInfo);
        }
        return apps;
    }

    @Override
    protected void onPostExecute(ArrayList<PInfo> result) {
        super.onPostExecute(result);
        // With a null callback the loaded list is simply dropped.
        if (callback != null) {
            callback.onAppsLoaded(result);
        }
    }

    public interface AppListCallback {
        void onAppsLoaded(ArrayList<PInfo> apps);
    }
}
