/*
 * Holds two optional integers that Gson fills from the JSON keys named in the annotations and that
 * pass between Android components as a Parcelable; writeToParcel and ExtraInfoCreator share one
 * layout, so the read order must match the write order.
 */
package com.lanlatix.alrivio.module.reward.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class ExtraInfo(
    @SerializedName("avatarType")
    @GsonNullable
    val avatarType: Int? = null,
    @SerializedName("tabType")
    @GsonNullable
    val tabType: Int? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            // A null field writes only the marker 0, and a present one writes 1 and then the
            // value, so avatarType 3 with tabType null writes 1, 3, 0.
            if (avatarType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(avatarType)
            }
            if (tabType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(tabType)
            }
        }
    }

    class ExtraInfoCreator : Parcelable.Creator<ExtraInfo> {

        override fun createFromParcel(parcel: Parcel): ExtraInfo {
            return ExtraInfo(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<ExtraInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExtraInfo> = ExtraInfoCreator()
    }
}
