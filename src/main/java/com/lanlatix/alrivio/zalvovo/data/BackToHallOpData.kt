package com.lanlatix.alrivio.zalvovo.data

import android.os.Parcel
import android.os.Parcelable

/** The game asks to go back to the hall: the guide page closes. It carries no fields. */
class BackToHallOpData : GameToNativeOpData() {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BackToHallOpData> = object : Parcelable.Creator<BackToHallOpData> {
            override fun createFromParcel(parcel: Parcel): BackToHallOpData = BackToHallOpData()

            override fun newArray(size: Int): Array<BackToHallOpData?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit
}
