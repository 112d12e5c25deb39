package com.lanlatix.alrivio.account.login.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.alrivio.profile.data.UserInfo
import diff.DiffCallback

/**
 * One of the accounts linked to a Facebook login, as the account picker lists it; tid logs in with
 * it, and isLastUsedAccount marks the most recently used one.
 */
data class FBAccountListData(
    val tid: Long,
    val userInfo: UserInfo,
    val isLastUsedAccount: Boolean,
) : Parcelable, DiffCallback {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(tid)
        parcel.writeParcelable(userInfo, flags)
        parcel.writeInt(if (isLastUsedAccount) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FBAccountListData> {
        override fun createFromParcel(parcel: Parcel): FBAccountListData = FBAccountListData(
            parcel.readLong(),
            parcel.readParcelable<UserInfo>(UserInfo::class.java.classLoader)!!,
            parcel.readInt() == 1
        )

        override fun newArray(size: Int): Array<FBAccountListData?> = arrayOfNulls(size)
    }
}
