package com.lanlatix.alrivio.module.level.data

import com.google.gson.annotations.SerializedName

/**
 * A message for the user from config/getAnchorMessage. A birthday bag message carries its rewards
 * as a JSON list of [UserLevelConfigRewardData] in [messageBody]. CHOSEN: wire names = field names,
 * and the birthday bag's message type [TYPE_BIRTHDAY_BAG] = 1.
 */
data class BirthdayBagData(
    @SerializedName("messageId")
    val messageId: Long,
    @SerializedName("messageType")
    val messageType: Int,
    @SerializedName("messageBody")
    val messageBody: String?
) {
    fun isBirthdayBagMessage(): Boolean = messageType == TYPE_BIRTHDAY_BAG

    companion object {
        const val TYPE_BIRTHDAY_BAG = 1
    }
}
