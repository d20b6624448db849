/*
 * ViewModel over AppInfoRepository: it keeps the repository's shared LiveData of PInfo records for
 * observers and forwards inserts, which the repository carries out in the background.
 */
package com.garnovia.repository;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.garnovia.model.PInfo;

import java.util.List;

public class AppInfoViewModel extends AndroidViewModel {

    private AppInfoRepository repository;
    private LiveData<List<PInfo>> apps;


    public AppInfoViewModel(Application application) {
        super(application);
        repository = new AppInfoRepository(application);
        apps = repository.getApps();
    }

    public LiveData<List<PInfo>> getAllApps() {
        return apps;
    }

    public void insert(final PInfo pInfo) {
        repository.insertApp(pInfo);
    }



}
