/*
 * Regular gift counterpart that goes through addPendingNotice, with giftInfo.iconUrl as the image
 * and null in the backpack-notify slot.
 */
package com.lanlatix.alrivio.room.gift.view

import com.lanlatix.alrivio.module.gift.data.SendGiftNotify
import com.lanlatix.alrivio.module.gift.widget.SendGiftNoticeLayout
import com.lanlatix.alrivio.profile.data.UserInfo

class AddSendGiftNoticeLambda2(private val giftNotify: SendGiftNotify, private val fromMember: UserInfo, private val toMembers: List<UserInfo>) : Function1<SendGiftNoticeLayout, Unit> {
  override fun invoke(it: SendGiftNoticeLayout) {
    it.addPendingNotice(giftNotify.giftInfo.iconUrl, giftNotify, null, fromMember, toMembers)
  }
}
