/*
 * Pairs a friend id with an app list stored as one string. The field AppList is capitalised, which
 * lets its setter assign it without this.
 */
package com.garnovia.model;

import androidx.annotation.Keep;

@Keep
public class FriendAppList {
    public String AppList;

    public String friendId;

    public String getAppList() {
        return AppList;
    }

    public String getFriendId() {
        return friendId;
    }

    public void setAppList(String appList) {
        AppList = appList;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    @Override
    public String toString() {
        return "FriendAppList{" +
                "friendId='" + friendId + '\'' +
                ", AppList='" + AppList + '\'' +
                '}';
    }
}
