/*
 * Holds three media urls for a red packet rain, each defaulting to an empty string, and can be
 * written to and rebuilt from a Parcel.
 */
package com.lanlatix.alrivio.module.profile.decorate.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RedPacketRainConfig(
    @SerializedName("countdownImageUrl")
    val countdownImageUrl: String = "",
    @SerializedName("fallingImageUrl")
    val fallingImageUrl: String = "",
    @SerializedName("previewVideoUrl")
    val previewVideoUrl: String = ""
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<RedPacketRainConfig> {
        override fun createFromParcel(parcel: Parcel): RedPacketRainConfig {
            // Reads countdown, falling, then preview, the same order writeToParcel writes them;
            // each !! throws if the parcel yields a null string.
            return RedPacketRainConfig(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<RedPacketRainConfig?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The write order must match createFromParcel field for field, or the rebuilt urls land in the
     * wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(countdownImageUrl)
        parcel.writeString(fallingImageUrl)
        parcel.writeString(previewVideoUrl)
    }

    override fun describeContents(): Int {
        return 0
    }
}
