/*
 * Holds three Int display settings for a banner, read from JSON. They are parceled as three ints
 * in a fixed order. BannerInfo writes them inline after its null flag, so this layout and
 * BannerInfo's reader depend on each other.
 */
package com.lanlatix.alrivio.module.operation.banner.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BannerShowConfigParamInfo(
    @SerializedName("showType")
    val showType: Int,
    @SerializedName("showCount")
    val showCount: Int,
    @SerializedName("skipTime")
    val skipTime: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(showType)
        dest.writeInt(showCount)
        dest.writeInt(skipTime)
    }

    companion object CREATOR : Parcelable.Creator<BannerShowConfigParamInfo> {
        /**
         * The read order showType, showCount, skipTime must match writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): BannerShowConfigParamInfo {
            return BannerShowConfigParamInfo(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt())
        }

        override fun newArray(size: Int): Array<BannerShowConfigParamInfo?> {
            return arrayOfNulls(size)
        }
    }
}
