/*
 * ViewModel that builds its own HiddenAppRepository from the Application and passes its hidden-app
 * list through; getHiddenApps() returns the repository's single shared LiveData on every call.
 */
package com.garnovia.repository;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.garnovia.model.AppHidden;

import java.util.List;

public class AppHiddenViewModel extends AndroidViewModel {

    private HiddenAppRepository repository;


    public AppHiddenViewModel(Application application) {
        super(application);
        repository = new HiddenAppRepository(application);
    }

    public LiveData<List<AppHidden>> getHiddenApps() {
        return repository.getHiddenApps();
    }



}
