/*
 * Bundles what one gift notice needs: the gift icon, the sender, the receivers, and a gift notify
 * or a backpack-item notify, both nullable.
 */
package com.lanlatix.alrivio.module.gift.widget

import app.backpack.SendBackpackItemNotify
import com.lanlatix.alrivio.module.gift.data.SendGiftNotify
import com.lanlatix.alrivio.profile.data.UserInfo

data class SendGiftNotice(
    val giftIcon: String,
    val sendGiftNotify: SendGiftNotify?,
    val sendBackpackItemNotify: SendBackpackItemNotify?,
    val fromMember: UserInfo,
    val toMembers: List<UserInfo>
)
