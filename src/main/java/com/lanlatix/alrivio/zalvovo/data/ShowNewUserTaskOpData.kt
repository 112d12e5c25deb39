package com.lanlatix.alrivio.zalvovo.data

import android.os.Parcel
import android.os.Parcelable

/** The game has shown the new-user task: Ludo stops offering it. It carries no fields. */
class ShowNewUserTaskOpData : GameToNativeOpData() {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShowNewUserTaskOpData> = object : Parcelable.Creator<ShowNewUserTaskOpData> {
            override fun createFromParcel(parcel: Parcel): ShowNewUserTaskOpData = ShowNewUserTaskOpData()

            override fun newArray(size: Int): Array<ShowNewUserTaskOpData?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit
}
