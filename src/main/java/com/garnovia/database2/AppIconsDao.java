/*
 * Declares storing an AppIcons record and finding one by package.
 */
package com.garnovia.database2;

import com.garnovia.model.AppIcons;

public interface AppIconsDao {
   void insert(AppIcons appIcons);

   AppIcons findByPackage(String packege);
}
