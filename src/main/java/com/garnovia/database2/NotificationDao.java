/*
 * Declares a single read: every notification Data row as observable LiveData.
 */
package com.garnovia.database2;

import androidx.lifecycle.LiveData;

import com.garnovia.model.Data;

import java.util.List;

public interface NotificationDao {
    LiveData<List<Data>> getAllNotifications();

}
