/*
 * Describes a top family room read from JSON by Gson: family id, name and cover, plus the parent,
 * best gifter and best receiver, each with a uid and an avatar. Each of those three people also
 * has an optional dynamic avatar URL, and three display properties return the dynamic one when
 * present, else the static one.
 */
package com.lanlatix.alrivio.module.room.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * The JSON keys "bestGifterUid" and "bestGifterAvatar" fill bestSendGiftUid and
 * bestSendGiftAvatar.
 */
data class TopFamilyRoomNotify(
    @SerializedName("familyId")
    val familyId: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("coverUrl")
    val coverUrl: String,
    @SerializedName("parentUid")
    val parentUid: Long,
    @SerializedName("parentAvatar")
    val parentAvatar: String,
    @SerializedName("bestGifterUid")
    val bestSendGiftUid: Long,
    @SerializedName("bestGifterAvatar")
    val bestSendGiftAvatar: String,
    @SerializedName("bestReceiverUid")
    val bestReceiverUid: Long,
    @SerializedName("bestReceiverAvatar")
    val bestReceiverAvatar: String,
    @SerializedName("parentAvatarDynamicUrl")
    @GsonNullable
    val parentAvatarDynamicUrl: String?,
    @SerializedName("bestGifterAvatarDynamicUrl")
    @GsonNullable
    val bestGifterAvatarDynamicUrl: String?,
    @SerializedName("bestReceiverAvatarDynamicUrl")
    @GsonNullable
    val bestReceiverAvatarDynamicUrl: String?
) : RewardNotify {

    /**
     * If bestGifterAvatarDynamicUrl is null or empty, this returns bestSendGiftAvatar, so an empty
     * dynamic value is never shown.
     */
    val bestGifterDisplayAvatarUrl: String
        get() = if (bestGifterAvatarDynamicUrl.isNullOrEmpty()) {
            bestSendGiftAvatar
        } else {
            bestGifterAvatarDynamicUrl
        }

    val bestReceiverDisplayAvatarUrl: String
        get() = if (bestReceiverAvatarDynamicUrl.isNullOrEmpty()) {
            bestReceiverAvatar
        } else {
            bestReceiverAvatarDynamicUrl
        }

    val parentDisplayAvatarUrl: String
        get() = if (parentAvatarDynamicUrl.isNullOrEmpty()) {
            parentAvatar
        } else {
            parentAvatarDynamicUrl
        }
}
