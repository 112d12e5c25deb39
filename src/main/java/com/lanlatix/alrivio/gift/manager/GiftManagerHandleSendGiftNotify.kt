/*
 * Turns an incoming SendGiftNotify2 into a gift preview for views. For combo notifies it records
 * the latest combo count per combo id in the manager's shared comboFlagMap, drops stale repeats
 * and hands large jumps to the manager's compensation path. Otherwise it looks up the gift,
 * downloads its effect first when it has one, builds a SendGiftNotify and dispatches it.
 */
package com.lanlatix.alrivio.gift.manager

import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.alrivio.module.gift.data.SendGiftNotify
import com.lanlatix.alrivio.module.gift.data.SendGiftNotify2
import app.log.Logger
import com.lanlatix.frame.base.Resource

internal class GiftManagerHandleSendGiftNotify(
    private val sendGiftNotify: SendGiftNotify2,
    private val manager: GiftManager
) {
    suspend operator fun invoke() {
        sendGiftNotify.comboId?.let { comboKey ->
            // Ignore combo notifies that are not newer than the last one seen for this key
            val preCount = manager.comboFlagMap[comboKey]
            // With a stored count of 5, an incoming count of 4 or 5 returns here and 6 passes; the
            // first notify for a key has no stored count and always passes.
            if (preCount != null && sendGiftNotify.comboCount <= preCount) {
                return
            }
            // The map is updated before the jump check, so a compensated notify also raises the
            // stored count.
            manager.comboFlagMap[comboKey] = sendGiftNotify.comboCount
            // Too large a jump in the combo count is handled separately
            if (preCount != null && sendGiftNotify.comboCount - preCount > sendGiftNotify.comboThreshold) {
                manager.compensateSendGiftCombo(preCount, sendGiftNotify)
                return
            }
        }

        val giftResult = manager.getGiftById(sendGiftNotify.giftId)
        if (giftResult is Resource.Success) {
            val giftInfo = giftResult.data
            if (giftInfo.isEffectGift()) {
                // The download is awaited before dispatch; if it fails, the preview still goes out
                // without effectSaveResource set.
                val effectResult = manager.downloadGiftEffect(giftInfo, TaskPriority.HIGH)
                if (effectResult is Resource.Success) {
                    giftInfo.effectSaveResource = effectResult.data
                }
            }
            val notify = SendGiftNotify(
                senderUid = sendGiftNotify.senderUid,
                receiverUids = sendGiftNotify.receiverUids.toList(),
                giftInfo = giftInfo,
                count = sendGiftNotify.count,
                timeMillis = System.currentTimeMillis(),
                comboCount = sendGiftNotify.comboCount,
                comboId = sendGiftNotify.comboId,
                displayCount = sendGiftNotify.amount,
                fromScene = sendGiftNotify.sendType
            )
            manager.dispatch(GiftManagerHandleSendGiftNotifyLambda(notify))
        } else if (giftResult is Resource.Failure) {
            // A failed gift lookup is only logged, and nothing is dispatched.
            Logger.i("tag_gift_send", "handleSendGiftNotify, getGift, giftId:${sendGiftNotify.giftId}", giftResult)
        }
    }
}
