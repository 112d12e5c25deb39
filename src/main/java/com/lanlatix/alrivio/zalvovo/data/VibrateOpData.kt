package com.lanlatix.alrivio.zalvovo.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** The game asks the phone to vibrate for [duration]: a VibrateType code, or a length in ms. */
data class VibrateOpData(
    @SerializedName("duration")
    val duration: Long
) : GameToNativeOpData() {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VibrateOpData> = object : Parcelable.Creator<VibrateOpData> {
            override fun createFromParcel(parcel: Parcel): VibrateOpData = VibrateOpData(parcel.readLong())

            override fun newArray(size: Int): Array<VibrateOpData?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(duration)
    }
}
