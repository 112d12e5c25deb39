/*
 * Wraps a recommended user with a mutable selection flag that defaults to selected;
 * areItemsTheSame compares uid and the current selection together.
 */
package com.lanlatix.alrivio.account.register.recommend

import com.lanlatix.alrivio.profile.data.UserInfo
import diff.DiffCallback

data class RecommendFollowItemData(
    val userInfo: UserInfo,
    var isSelected: Boolean = true
) : DiffCallback {
    override fun areItemsTheSame(newItem: Any): Boolean {
        return if (newItem is RecommendFollowItemData) userInfo.uid == newItem.userInfo.uid && isSelected == newItem.isSelected else false
    }
}
