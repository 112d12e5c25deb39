/*
 * Pairs a user's info with a mutable flag marking them already added.
 */
package app.search.adapter

import com.lanlatix.alrivio.profile.data.UserInfo

data class RoomSupportUserInfoItemData(val uid: Long, val userInfo: UserInfo, var isAdded: Boolean)
