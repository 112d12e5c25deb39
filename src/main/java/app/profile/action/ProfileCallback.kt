/*
 * Profile screen hooks: a self check, a user lookup by uid that delivers a UserInfo to the
 * callback, and click handlers for friend and couple actions.
 */
package app.profile.action

import com.lanlatix.alrivio.profile.data.UserInfo

interface ProfileCallback {
    fun isUserSelf(): Boolean
    fun getUserInfo(uid: Long, callback: (UserInfo) -> Unit)
    fun onUnlockFriendPositionClick()
    fun onAddCoupleClick()
    fun onAddFriendClick()
    fun onRelieveFriendClick(uid: Long, name: String)
}
