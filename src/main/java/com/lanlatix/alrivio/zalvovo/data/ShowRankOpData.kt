package com.lanlatix.alrivio.zalvovo.data

import android.os.Parcel
import android.os.Parcelable

/** The game's rank button was tapped (Okey101GameActivity matches it). It carries no fields. */
class ShowRankOpData : GameToNativeOpData() {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShowRankOpData> = object : Parcelable.Creator<ShowRankOpData> {
            override fun createFromParcel(parcel: Parcel): ShowRankOpData = ShowRankOpData()

            override fun newArray(size: Int): Array<ShowRankOpData?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit
}
