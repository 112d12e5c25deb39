/*
 * Wraps user info as a diffable row identified only by uid, so changes to other fields keep it the
 * same item.
 */
package app.profile.data

import com.lanlatix.alrivio.profile.data.UserInfo
import diff.DiffCallback

data class ProfileMoreInfoData(
    var userInfo: UserInfo
) : DiffCallback {

    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is ProfileMoreInfoData && userInfo.uid == newItem.userInfo.uid
    }
}
