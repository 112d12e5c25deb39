/*
 * Extension on RoomGiftComp that queues a lucky-gift big-win effect on the gift effect view,
 * giving the current user's own wins HIGH priority and everyone else's MEDIUM.
 */
package com.lanlatix.alrivio.room.gift.view

import com.lanlatix.alrivio.module.gift.data.GiftEffectPriority
import com.lanlatix.alrivio.module.gift.data.LuckyGiftBigWinNotify

fun RoomGiftComp.handleLuckyGiftBigWinNotify(isMy: Boolean, notify: LuckyGiftBigWinNotify) {
  val priorityLevel = if (isMy) GiftEffectPriority.HIGH.value else GiftEffectPriority.MEDIUM.value
  giftEffectView.withView(action = LuckyGiftBigWinNoticeLambda(notify = notify, comp = this, priorityLevel = priorityLevel))
}
