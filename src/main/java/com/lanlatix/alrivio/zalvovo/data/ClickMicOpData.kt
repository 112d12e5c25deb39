package com.lanlatix.alrivio.zalvovo.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** A tap on the mic of the player [uid] in the game: the native side mutes or unmutes that player. */
data class ClickMicOpData(
    @SerializedName("uid")
    val uid: Long
) : GameToNativeOpData() {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClickMicOpData> = object : Parcelable.Creator<ClickMicOpData> {
            override fun createFromParcel(parcel: Parcel): ClickMicOpData = ClickMicOpData(parcel.readLong())

            override fun newArray(size: Int): Array<ClickMicOpData?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(uid)
    }
}
