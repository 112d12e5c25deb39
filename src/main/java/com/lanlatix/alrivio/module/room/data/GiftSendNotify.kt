/*
 * Gson-mapped payload for one gift send in a room: the sender, the receiver ids, the gift id and
 * count, combo and scene details, and cpLevel/cpType. notifyUserInfo carries UserInfo entries
 * keyed by Long ids.
 */
package com.lanlatix.alrivio.module.room.data

import com.lanlatix.alrivio.profile.data.UserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * giftIconUrl is the only var here, so it can be reassigned after parsing. Nothing ties
 * receiverCount to the size of receivers.
 */
data class GiftSendNotify(
    @SerializedName("roomId")
    val roomId: Long,

    @SerializedName("sender")
    val sender: Long,

    @SerializedName("receivers")
    val receivers: List<Long>,

    @SerializedName("giftId")
    val giftId: Int,

    @SerializedName("giftCount")
    val giftCount: Int,

    @SerializedName("notifyUserInfo")
    val notifyUserInfo: Map<Long, UserInfo>,

    @SerializedName("giftComboId")
    @GsonNullable
    val giftComboId: String?,

    @SerializedName("giftComboCount")
    val giftComboCount: Long,

    @SerializedName("isComboGiftNotify")
    val isComboGiftNotify: Boolean,

    @SerializedName("fromScene")
    @GsonNullable
    val fromScene: Int?,

    @SerializedName("receiverCount")
    @GsonNullable
    val receiverCount: Int?,

    @SerializedName("cpLevel")
    val cpLevel: Int,

    @SerializedName("cpType")
    val cpType: Boolean,

    @SerializedName("giftIconUrl")
    var giftIconUrl: String,

    @SerializedName("frameEffectInfo")
    val frameEffectInfo: String
) : RewardNotify
