/*
 * Handles an interaction gift unlock notice. It ignores unknown interaction types and fetches the
 * group info for the object. For upgradeable types it saves the newest unlocked gift.
 */
package com.lanlatix.alrivio.gift.manager

import com.lanlatix.alrivio.module.gift.data.InteractionGiftType
import com.lanlatix.alrivio.module.gift.data.InteractionGiftUnlockNotifyData
import com.lanlatix.frame.base.Resource

/**
 * 处理互动礼物解锁通知
 */
internal suspend fun GiftManager.handleInteractionGiftUnlockNotify(data: InteractionGiftUnlockNotifyData) {
    // 验证互动类型
    val interactionType = InteractionGiftType.findByType(data.interactionType) ?: return

    // 获取互动信息
    val result = fetchInteractionGiftGroupInfo(data.objectId, interactionType)

    if (result is Resource.Success) {
        // 对于可升级互动类型，获取最后一个未锁定的礼物信息
        if (interactionType == InteractionGiftType.UPGRADEABLE) {
            // Takes the last unlocked entry in list order. A null list, or one where every gift is
            // locked, saves nothing.
            val latestGift = result.data.userInteractionGiftList?.lastOrNull { !it.isLockedGift }
            latestGift?.let {
                saveUpgradeGift(it)
            }
        }
    }
}
