/*
 * Function object that adds a regular gift notice to a SendGiftNoticeLayout, taking the image from
 * giftInfo.iconUrl and passing null where a backpack notify would go.
 */
package com.lanlatix.alrivio.room.gift.view

import com.lanlatix.alrivio.module.gift.data.SendGiftNotify
import com.lanlatix.alrivio.module.gift.widget.SendGiftNoticeLayout
import com.lanlatix.alrivio.profile.data.UserInfo

class AddSendGiftNoticeLambda1(private val giftNotify: SendGiftNotify, private val fromMember: UserInfo, private val toMembers: List<UserInfo>) : Function1<SendGiftNoticeLayout, Unit> {
  override fun invoke(it: SendGiftNoticeLayout) {
    it.addGiftNotice(giftNotify.giftInfo.iconUrl, giftNotify, null, fromMember, toMembers)
  }
}
