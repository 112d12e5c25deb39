/*
 * Builds a big-win video effect for a lucky gift and adds it to a DynamicGiftEffectLayout. The
 * entity combines the winner's avatar and name, the gift's icon, name and count, and the win ratio
 * and coins. It also reads the speaker mute state from the comp's device view model and uses the
 * priority level chosen by the caller.
 */
package com.lanlatix.alrivio.room.gift.view

import com.lanlatix.frame.oss.ossService
import com.lanlatix.alrivio.module.gift.data.LuckyGiftBigWinNotify
import com.lanlatix.alrivio.module.gift.effect.BigWinGiftEffectEntity
import com.lanlatix.alrivio.module.gift.effect.DynamicGiftEffectLayout

class LuckyGiftBigWinNoticeLambda(private val notify: LuckyGiftBigWinNotify, private val comp: RoomGiftComp, private val priorityLevel: Int) : Function1<DynamicGiftEffectLayout, Unit> {
  override fun invoke(it: DynamicGiftEffectLayout) {
    val resource = ossService().getUrl("/gift/effect/lucky_gift_big_win_vap_v1.mp4")
    // giftCount falls back to 1 when the notify carries none, and the effect is given a 15000 ms
    // timeout.
    val entity = DynamicGiftEffectLayout.EffectEntity(
      BigWinGiftEffectEntity(
        path = resource,
        avatarUrl = notify.userInfo.url,
        userName = notify.userInfo.name,
        giftIconUrl = notify.giftInfo.iconUrl,
        giftName = notify.giftInfo.name,
        giftCount = notify.giftCount ?: 1,
        lotteryRatio = notify.lotteryRatio,
        lotteryCoins = notify.lotteryCoins,
        mute = comp.deviceViewModel.isSpeakerMuted(),
        priority = DynamicGiftEffectLayout.priorityKey(priorityLevel),
        timeoutMS = 15000L,
      ),
      0,
      0,
      true,
      false,
      true,
      "BigWinGiftFlag",
    )
    it.addEntity(entity)
  }
}
