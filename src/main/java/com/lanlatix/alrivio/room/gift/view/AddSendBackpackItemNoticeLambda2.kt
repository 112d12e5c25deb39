/*
 * Backpack item counterpart that goes through addPendingNotice instead. The image is the item's
 * previewUrl, the gift-notify argument is null, and the backpack notify fills its own slot.
 */
package com.lanlatix.alrivio.room.gift.view

import app.backpack.SendBackpackItemNotify
import com.lanlatix.alrivio.module.gift.widget.SendGiftNoticeLayout
import com.lanlatix.alrivio.profile.data.UserInfo

class AddSendBackpackItemNoticeLambda2(private val sendBackpackItemNotify: SendBackpackItemNotify, private val fromMember: UserInfo, private val toMember: List<UserInfo>) : Function1<SendGiftNoticeLayout, Unit> {
  override fun invoke(it: SendGiftNoticeLayout) {
    it.addPendingNotice(sendBackpackItemNotify.previewUrl, null, sendBackpackItemNotify, fromMember, toMember)
  }
}
