/*
 * Carries a name, uid and avatar URL across a Parcel, writing and reading the three fields in one
 * fixed order.
 */
package com.lanlatix.alrivio.module.couple.data

import android.os.Parcel
import android.os.Parcelable

data class CPUserInfo(
    var name: String,
    var uid: Long,
    var avatarUrl: String
) : Parcelable {
    /**
     * Write order name, uid, avatarUrl must match the read order in CPUserInfoCreator.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeLong(uid)
        out.writeString(avatarUrl)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CPUserInfo> = CPUserInfoCreator()
    }

    class CPUserInfoCreator : Parcelable.Creator<CPUserInfo> {
        override fun createFromParcel(parcel: Parcel): CPUserInfo {
            // The !! makes a parcel holding a null string throw NullPointerException instead of
            // yielding a CPUserInfo.
            return CPUserInfo(parcel.readString()!!, parcel.readLong(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CPUserInfo?> = kotlin.arrayOfNulls(size)
    }
}
