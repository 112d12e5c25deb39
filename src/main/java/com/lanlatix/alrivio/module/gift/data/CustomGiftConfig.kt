/*
 * Parcelable custom-gift configuration read by Gson from the keys named in SerializedName.
 */
package com.lanlatix.alrivio.module.gift.data

import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * myGiftInfo and cpGiftInfo default to null; renewalConfig maps Long keys to Int values and, like
 * the other fields, has no default.
 */
@Parcelize
data class CustomGiftConfig(
    @SerializedName("userLevel")
    val userLevel: Int,
    @SerializedName("myGift")
    @GsonNullable
    val myGiftInfo: GiftInfo? = null,
    @SerializedName("cpGift")
    @GsonNullable
    val cpGiftInfo: GiftInfo? = null,
    @SerializedName("renewalConfig")
    val renewalConfig: Map<Long, Int>,
    @SerializedName("modifyPrice")
    val modifyPrice: Int,
    @SerializedName("configList")
    val configList: List<GiftInfo>,
) : Parcelable
