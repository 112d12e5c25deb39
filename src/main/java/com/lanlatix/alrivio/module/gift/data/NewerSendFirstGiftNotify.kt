package com.lanlatix.alrivio.module.gift.data

import com.google.gson.annotations.SerializedName

/**
 * The server's notify that a new user sent their first gift in the room: the room shows a system line
 * ("<nickName> sent <giftName>") and fetches the sender's profile. JSON names are the field names (chosen;
 * the server stand-in uses the same).
 */
data class NewerSendFirstGiftNotify(
    @SerializedName("uid") val uid: Long = 0L,
    @SerializedName("nickName") val nickName: String = "",
    @SerializedName("giftName") val giftName: String = "",
)
