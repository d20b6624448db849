/*
 * ViewModel over FriendsRepository: it holds the shared friends LiveData for observers and hands
 * new friends to the repository's background insert, so saveFriend returns before the write.
 */
package com.garnovia.repository;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.garnovia.model.Friends;

import java.util.List;

public class FriendsViewModel extends AndroidViewModel {
    private FriendsRepository repository;
    private LiveData<List<Friends>> friends;


    public FriendsViewModel(Application application) {
        super(application);
        repository = new FriendsRepository(application);
        friends = repository.getFriends();
    }

    public LiveData<List<Friends>> getFriends() {
        return friends;
    }


    public void saveFriend(Friends friend) {
        repository.insertFriendAsync(friend);
    }
}
