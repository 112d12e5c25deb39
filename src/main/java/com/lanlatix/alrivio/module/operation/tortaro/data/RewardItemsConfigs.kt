/*
 * Carries three image strings for a reward cell: the cell border, the border icon and the item
 * background. Gson fills them from JSON, and they are parceled as three strings in declaration
 * order.
 */
package com.lanlatix.alrivio.module.operation.tortaro.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RewardItemsConfigs(
    @SerializedName("frameUrl")
    val frameUrl: String,//领取格子的边框
    @SerializedName("frameIcon")
    val frameIcon: String,//边框图标
    @SerializedName("itemBackgroundUrl")
    val itemBackgroundUrl: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(frameUrl)
        parcel.writeString(frameIcon)
        parcel.writeString(itemBackgroundUrl)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<RewardItemsConfigs> {
        override fun createFromParcel(parcel: Parcel): RewardItemsConfigs {
            // The arguments are read by position in the order writeToParcel wrote them. If a null
            // string was written, readString returns null and !! throws.
            return RewardItemsConfigs(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RewardItemsConfigs?> {
            return arrayOfNulls(size)
        }
    }
}
