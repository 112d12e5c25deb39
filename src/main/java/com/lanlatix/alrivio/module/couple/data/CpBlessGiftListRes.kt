package com.lanlatix.alrivio.module.couple.data

import com.google.gson.annotations.SerializedName

/**
 * A gift recently sent between a couple (user/getCpBlessGiftList): the gift, how many, and the
 * sender and receiver. JSON names CHOSEN (the server must agree).
 */
data class CpBlessGiftListRes(
    @SerializedName("id")
    val id: Long,
    @SerializedName("intimacyId")
    val intimacyId: Long = 0,
    @SerializedName("giftId")
    val giftId: Int = 0,
    @SerializedName("giftName")
    val giftName: String? = null,
    @SerializedName("giftIcon")
    val giftIcon: String? = null,
    @SerializedName("num")
    val num: Int = 0,
    @SerializedName("sendUid")
    val sendUid: Long = 0,
    @SerializedName("sendName")
    val sendName: String? = null,
    @SerializedName("sendIcon")
    val sendIcon: String? = null,
    @SerializedName("toUid")
    val toUid: Long = 0,
    @SerializedName("toName")
    val toName: String? = null,
    @SerializedName("toIcon")
    val toIcon: String? = null
)
