/*
 * Function object that passes a backpack item notice to a SendGiftNoticeLayout through
 * addGiftNotice, with the item's previewUrl as the image and null in the gift-notify slot.
 */
package com.lanlatix.alrivio.room.gift.view

import app.backpack.SendBackpackItemNotify
import com.lanlatix.alrivio.module.gift.widget.SendGiftNoticeLayout
import com.lanlatix.alrivio.profile.data.UserInfo

class AddSendBackpackItemNoticeLambda1(private val sendBackpackItemNotify: SendBackpackItemNotify, private val fromMember: UserInfo, private val toMember: List<UserInfo>) : Function1<SendGiftNoticeLayout, Unit> {
  override fun invoke(it: SendGiftNoticeLayout) {
    it.addGiftNotice(sendBackpackItemNotify.previewUrl, null, sendBackpackItemNotify, fromMember, toMember)
  }
}
