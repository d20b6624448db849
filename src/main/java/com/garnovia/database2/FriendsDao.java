/*
 * Declares storage for Friends records: insert one, find one by frindid, or observe all of them as
 * LiveData.
 */
package com.garnovia.database2;

import androidx.lifecycle.LiveData;

import com.garnovia.model.Friends;

import java.util.List;

public interface FriendsDao {

    void insert(Friends data);

    Friends findById(String frindid);

    LiveData<List<Friends>> getAllFriends();

}
