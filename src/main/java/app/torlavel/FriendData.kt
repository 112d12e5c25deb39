/*
 * A friend list entry that pairs a uid with couple info.
 */
package app.torlavel

import app.backpack.CoupleDefaults
import app.backpack.CoupleInfo
import diff.DiffCallback

data class FriendData(val uid: Long, val coupleUserInfo: CoupleInfo) : DiffCallback {

    override fun areItemsTheSame(newItem: Any): Boolean {
        // This is the same item only when the uids match and CoupleDefaults.isSameCoupleUser
        // accepts both couple infos.
        return when (newItem) {
            is FriendData -> CoupleDefaults.isSameCoupleUser(coupleUserInfo, newItem.coupleUserInfo) && uid == newItem.uid
            else -> false
        }
    }
}
