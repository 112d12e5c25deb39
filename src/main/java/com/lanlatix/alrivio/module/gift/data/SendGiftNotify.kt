package com.lanlatix.alrivio.module.gift.data

import com.lanlatix.alrivio.profile.data.UserInfo

/**
 * A gift sent, as the gift views show it (gift notice, effects, preview): built from the server's send-gift
 * notify or from the sender's own send result.
 * `count` is the number sent at once, `displayCount` the total the notice shows (count times the gift's unit
 * count, or the combo total), `comboCount` the combo step (1 when not a combo), `fromScene` a FromScene scene.
 * `receiverCount` is set when the gift went to more users than `receiverUids` lists (send to all online users).
 */
data class SendGiftNotify(
    val roomUid: Long = 0L,
    val senderUid: Long,
    val receiverUids: Collection<Long>,
    val giftInfo: GiftInfo,
    val count: Int,
    val timeMillis: Long,
    val userInfoMap: Map<Long, UserInfo> = emptyMap(),
    val displayCount: Int = count,
    val comboId: String? = null,
    val comboCount: Int = 1,
    val fromScene: Int = 0,
    val dynamicEntities: List<GiftDynamicEntity>? = null,
    val receiverCount: Int? = null,
    val showCombo: Boolean = true,
) {
    /** Key of this notify's effect in the effect queue: one per sender, gift and send. */
    val effectKey: String
        get() = "${senderUid}_${giftInfo.id}_${comboId ?: timeMillis}"
}
