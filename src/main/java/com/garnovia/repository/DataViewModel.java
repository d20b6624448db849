/*
 * ViewModel exposing the notification Data list: the constructor builds an AppDataRepository and
 * stores its shared LiveData, which getData() returns unchanged to every caller.
 */
package com.garnovia.repository;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.garnovia.model.Data;

import java.util.List;

public class DataViewModel extends AndroidViewModel {

    private AppDataRepository repository;


    private LiveData<List<Data>> data;

    public DataViewModel(Application application) {
        super(application);
        repository = new AppDataRepository(application);
        new HiddenAppRepository(application);

        data = repository.getData();
    }


    public LiveData<List<Data>> getData() {
        return data;
    }

}
