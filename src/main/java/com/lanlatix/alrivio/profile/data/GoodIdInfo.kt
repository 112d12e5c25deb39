/*
 * Holds a good id, the uid it belongs to and an expire value, read from JSON keys of the same
 * names and passed on as a Parcelable.
 */
package com.lanlatix.alrivio.profile.data

import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonAdapter(value = ExtReflectiveTypeAdapterFactory::class)
data class GoodIdInfo(
    @SerializedName(value = "goodId")
    val goodId: Int,
    @SerializedName(value = "uid")
    val uid: Long,
    @SerializedName(value = "expire")
    val expire: Long
) : Parcelable
