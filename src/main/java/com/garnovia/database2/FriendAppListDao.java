/*
 * Declares saving a FriendAppList and fetching one by friend id.
 */
package com.garnovia.database2;

import com.garnovia.model.FriendAppList;

public interface FriendAppListDao {
   void insert(FriendAppList friendAppList);

   FriendAppList findByFriendId(String friendId);
}
