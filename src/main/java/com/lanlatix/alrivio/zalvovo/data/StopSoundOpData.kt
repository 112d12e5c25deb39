/*
 * Names a sound, taken from JSON key "sound_name", and carries it across a Parcel as a single
 * string.
 */
package com.lanlatix.alrivio.zalvovo.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class StopSoundOpData(
    @SerializedName("sound_name")
    val soundName: String
) : GameToNativeOpData() {
    class StopSoundOpCreator : Parcelable.Creator<StopSoundOpData> {
        override fun createFromParcel(parcel: Parcel): StopSoundOpData {
            // The !! throws if the parcel holds a null string here. writeToParcel writes the
            // non-null soundName, so a parcel it produced gives back a value.
            return StopSoundOpData(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<StopSoundOpData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StopSoundOpData> = StopSoundOpCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(soundName)
    }
}
