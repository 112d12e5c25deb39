/*
 * User row for the invite list, where identity covers the uid and every displayed field listed in
 * areItemsTheSame.
 */
package app.torlavel

import com.lanlatix.alrivio.module.couple.data.InviteCpListRes
import diff.DiffCallback

data class TorlaVelUserListItemData(
    val userInfo: InviteCpListRes
) : DiffCallback {
    override fun areItemsTheSame(newItem: Any): Boolean {
        val newData = newItem as? TorlaVelUserListItemData ?: return false
        // Because the shown fields are part of identity, a change in one of them, such as online
        // or protectVal, makes the rows count as different items rather than as one item with new
        // content.
        return newData.userInfo.uid == userInfo.uid
            && newData.userInfo.canApplyCp == userInfo.canApplyCp
            && newData.userInfo.country == userInfo.country
            && newData.userInfo.countryFlag == userInfo.countryFlag
            && newData.userInfo.gender == userInfo.gender
            && newData.userInfo.avatarUrl == userInfo.avatarUrl
            && newData.userInfo.name == userInfo.name
            && newData.userInfo.online == userInfo.online
            && newData.userInfo.protectVal == userInfo.protectVal
    }
}
