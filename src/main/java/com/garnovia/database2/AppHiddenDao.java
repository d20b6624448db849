/*
 * Declares AppHidden storage: insert, delete, and a LiveData list for observers.
 */
package com.garnovia.database2;

import androidx.lifecycle.LiveData;

import com.garnovia.model.AppHidden;

import java.util.List;

public interface AppHiddenDao {
   void insert(AppHidden appHidden);

   LiveData<List<AppHidden>> observeHidden();

   void delete(AppHidden appHidden);
}
