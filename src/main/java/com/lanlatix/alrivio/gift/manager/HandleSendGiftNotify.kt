/*
 * Processes a send-gift notification. A server echo whose seqId this client recorded is dropped.
 * Otherwise the sender's profile is fetched for notifyWhoSendGift before handleSendGift runs.
 */
package com.lanlatix.alrivio.gift.manager

import com.lanlatix.alrivio.module.gift.data.SendGiftNotify2
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.data.GetProfileScene
import com.lanlatix.frame.base.Resource

internal suspend fun GiftManager.handleSendGiftNotify(fromClient: Boolean, sendGiftNotify: SendGiftNotify2) {
    if (!fromClient) {
        when (sendGiftNotify.seqId) {
            in selfSendGiftSeqIds -> {
                // Removing the id lets a later notification with the same seqId be processed
                // normally.
                selfSendGiftSeqIds.remove(sendGiftNotify.seqId)
                return
            }
        }
    }
    // A failed or empty profile lookup does not stop the gift from being handled.
    when (val userRes = ProfileModule.fetchUserInfo(sendGiftNotify.senderUid, false, null, GetProfileScene.UNDEFINED)) {
        is Resource.Success -> {
            userRes.data?.let {
                notifyWhoSendGift(it)
            }
        }
        is Resource.Failure -> { /*ignore*/
        }
    }
    handleSendGift(sendGiftNotify)
}
