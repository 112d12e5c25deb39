package com.lanlatix.alrivio.zalvovo.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** A tap on the avatar of the player [uid] in the game: the native side opens that user's profile. */
data class ClickAvatarOpData(
    @SerializedName("uid")
    val uid: Long
) : GameToNativeOpData() {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClickAvatarOpData> = object : Parcelable.Creator<ClickAvatarOpData> {
            override fun createFromParcel(parcel: Parcel): ClickAvatarOpData = ClickAvatarOpData(parcel.readLong())

            override fun newArray(size: Int): Array<ClickAvatarOpData?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(uid)
    }
}
