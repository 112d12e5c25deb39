/*
 * Stands for info with no fields. Its parcel form is just the int 1, which writeToParcel writes
 * and the creator skips.
 */
package com.lanlatix.alrivio.zalvovo.data

import android.os.Parcel
import android.os.Parcelable

class UnknownInfoData : GameToNativeInfoData() {
    class UnknownInfoCreator: Parcelable.Creator<UnknownInfoData> {
        override fun createFromParcel(parcel: Parcel): UnknownInfoData {
            // The value is discarded, but it must still be read so the parcel position moves past
            // the int that writeToParcel wrote.
            parcel.readInt()
            return UnknownInfoData()
        }

        override fun newArray(size: Int): Array<UnknownInfoData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnknownInfoData> = UnknownInfoCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
}
