/*
 * Declares PInfo storage: insert, update, delete, a one-shot list read and an observable list.
 */
package com.garnovia.database2;

import androidx.lifecycle.LiveData;

import com.garnovia.model.PInfo;

import java.util.List;

public interface AppInfoDao {
   void insert(PInfo pInfo);

   List<PInfo> getApps();

   LiveData<List<PInfo>> observeApps();

   void delete(PInfo pInfo);

   void update(PInfo pInfo);
}
