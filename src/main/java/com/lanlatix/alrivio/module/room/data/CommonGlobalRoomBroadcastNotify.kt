/*
 * Holds one room-wide broadcast read from JSON by Gson, each field filled from the key in its
 * SerializedName; the key "triggerBroadcastUser" lands in userInfo, and content comes in three
 * variants.
 */
package com.lanlatix.alrivio.module.room.data

import anchor.data.AnchorMessageButton
import com.lanlatix.alrivio.profile.data.UserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * userInfo, replaceHolderData, button and lotteryNotify are declared nullable, so readers must
 * handle each being absent; replaceHolderData is keyed by Int.
 */
data class CommonGlobalRoomBroadcastNotify(
    @SerializedName("triggerBroadcastUser")
    @GsonNullable
    val userInfo: UserInfo?,
    @SerializedName("title")
    val title: BroadcastDataStyle,
    @SerializedName("content")
    val content: String,
    @SerializedName("contentEn")
    val contentEn: String,
    @SerializedName("contentAr")
    val contentAr: String,
    @SerializedName("replaceHolderData")
    @GsonNullable
    val replaceHolderData: Map<Int, BroadcastDataStyle>?,
    @SerializedName("activityIconUrl")
    val activityIconUrl: String,
    @SerializedName("backgroundUrl")
    val backgroundUrl: String,
    @SerializedName("button")
    @GsonNullable
    val button: AnchorMessageButton?,
    @SerializedName("lotteryNotify")
    val lotteryNotify: LuckyGiftLotteryHeadlineNotify?
)
