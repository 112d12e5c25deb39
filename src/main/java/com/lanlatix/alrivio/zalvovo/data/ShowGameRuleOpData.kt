package com.lanlatix.alrivio.zalvovo.data

import android.os.Parcel
import android.os.Parcelable

/** The game's rule button was tapped: the game page shows its rules. It carries no fields. */
class ShowGameRuleOpData : GameToNativeOpData() {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShowGameRuleOpData> = object : Parcelable.Creator<ShowGameRuleOpData> {
            override fun createFromParcel(parcel: Parcel): ShowGameRuleOpData = ShowGameRuleOpData()

            override fun newArray(size: Int): Array<ShowGameRuleOpData?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit
}
