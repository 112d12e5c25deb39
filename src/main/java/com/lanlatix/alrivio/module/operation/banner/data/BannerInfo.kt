/*
 * Holds one banner that Gson fills from JSON, where imgUrl becomes icon and jumpUrl becomes url.
 * It also writes and reads itself through a Parcel. writeToParcel and CREATOR must keep the same
 * field order. The nullable showConfigParamInfo is stored behind an Int flag.
 */
package com.lanlatix.alrivio.module.operation.banner.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.alrivio.commonui.ext.isMp4
import com.lanlatix.alrivio.commonui.ext.isSvga
import com.lanlatix.alrivio.commonui.ext.isTcmp4
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class BannerInfo(
    @SerializedName("id")
    val id: Long,
    @Must
    @SerializedName("imgUrl")
    val icon: String,
    @SerializedName("jumpUrl")
    val url: String,
    @SerializedName("startTime")
    val startTime: Long,
    @SerializedName("endTime")
    val endTime: Long,
    @GsonNullable
    @SerializedName("showConfigParamInfo")
    val showConfigParamInfo: BannerShowConfigParamInfo?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * True when any of the three icon checks from the commonui extensions matches icon.
     */
    fun isEffectIcon(): Boolean {
        return icon.isSvga() || icon.isMp4() || icon.isTcmp4()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(icon)
        dest.writeString(url)
        dest.writeLong(startTime)
        dest.writeLong(endTime)
        // A 0 means null and a 1 means nested fields follow; the reader checks the same flag at
        // the same position.
        if (showConfigParamInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The nested object writes its three ints inline with no class name, so the reader
            // must call its CREATOR directly.
            showConfigParamInfo.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<BannerInfo> {
        override fun createFromParcel(parcel: Parcel): BannerInfo {
            // Reads id, icon, url, startTime, endTime, the flag and then the nested fields,
            // mirroring writeToParcel; readString()!! throws if a null string was written.
            return BannerInfo(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                if (parcel.readInt() == 0) null else BannerShowConfigParamInfo.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<BannerInfo?> {
            return arrayOfNulls(size)
        }
    }
}
