package com.lanlatix.alrivio.module.couple.data

import com.google.gson.annotations.SerializedName
import com.lanlatix.frame.util.TimeUtils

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
    val sendName: String = "",
    @SerializedName("sendIcon")
    val sendIcon: String? = null,
    @SerializedName("toUid")
    val toUid: Long = 0,
    @SerializedName("toName")
    val toName: String = "",
    @SerializedName("toIcon")
    val toIcon: String? = null,
    @SerializedName("createTime")
    val createTime: Long = 0
) {
    /** The day the gift was sent, without its year (the gift list's row title): MM/dd, CHOSEN. */
    fun YearStr2MonthStr(): String = TimeUtils.format(createTime, "MM/dd")
}
