package com.lanlatix.alrivio.zalvovo.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The game asks to play the sound [soundName] of its own sound set (resolved per game), of
 * [soundType] (a SoundType value; an unknown one plays as a plain sound), looping when [loop].
 */
data class PlaySoundOpData(
    @SerializedName("sound_name")
    val soundName: String,
    @SerializedName("sound_type")
    val soundType: Int = 0,
    @SerializedName("loop")
    val loop: Boolean = false
) : GameToNativeOpData() {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlaySoundOpData> = object : Parcelable.Creator<PlaySoundOpData> {
            // Name, type, then the loop flag: the order writeToParcel uses.
            override fun createFromParcel(parcel: Parcel): PlaySoundOpData =
                PlaySoundOpData(parcel.readString().orEmpty(), parcel.readInt(), parcel.readInt() == 1)

            override fun newArray(size: Int): Array<PlaySoundOpData?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(soundName)
        out.writeInt(soundType)
        out.writeInt(if (loop) 1 else 0)
    }
}
