package com.lanlatix.alrivio.module.backpack

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A custom id another user gave (socket GIFT_GOOD_ID_NOTIFY, or the pending one the server answers):
 * [id] of the gift to answer, the id's [name] and number [goodId], the [sender]'s name and how long the id
 * lasts ([value], seconds). JSON names are the field names (chosen; the server stand-in uses the same).
 */
@Parcelize
data class GiftGoodId(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("goodId") val goodId: Long = 0L,
    @SerializedName("name") val name: String = "",
    @SerializedName("sender") val sender: String = "",
    @SerializedName("value") val value: Long = 0L,
) : Parcelable
