package com.lanlatix.alrivio.zalvovo.data

import android.os.Parcel
import android.os.Parcelable

/** The guide's start button was tapped: the guide closes (and opens the game when asked to). It carries no fields. */
class StartGameOpData : GameToNativeOpData() {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StartGameOpData> = object : Parcelable.Creator<StartGameOpData> {
            override fun createFromParcel(parcel: Parcel): StartGameOpData = StartGameOpData()

            override fun newArray(size: Int): Array<StartGameOpData?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit
}
