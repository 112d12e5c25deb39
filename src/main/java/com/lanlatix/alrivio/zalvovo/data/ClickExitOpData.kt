package com.lanlatix.alrivio.zalvovo.data

import android.os.Parcel
import android.os.Parcelable

/** A tap on the game's own exit button: the native side leaves the game. It carries no fields. */
class ClickExitOpData : GameToNativeOpData() {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClickExitOpData> = object : Parcelable.Creator<ClickExitOpData> {
            override fun createFromParcel(parcel: Parcel): ClickExitOpData = ClickExitOpData()

            override fun newArray(size: Int): Array<ClickExitOpData?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit
}
