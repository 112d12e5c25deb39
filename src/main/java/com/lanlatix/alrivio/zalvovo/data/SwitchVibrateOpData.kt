package com.lanlatix.alrivio.zalvovo.data

import android.os.Parcel
import android.os.Parcelable

/** The game's vibration switch was tapped: the native side flips the game tab's vibration setting. It carries no fields. */
class SwitchVibrateOpData : GameToNativeOpData() {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SwitchVibrateOpData> = object : Parcelable.Creator<SwitchVibrateOpData> {
            override fun createFromParcel(parcel: Parcel): SwitchVibrateOpData = SwitchVibrateOpData()

            override fun newArray(size: Int): Array<SwitchVibrateOpData?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit
}
