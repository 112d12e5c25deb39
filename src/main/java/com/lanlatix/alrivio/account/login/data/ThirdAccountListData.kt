/*
 * Describes one linked third-party account entry, with its id, user profile and last login time,
 * parsed from JSON by Gson and passed between components as a Parcelable. The three fields are
 * written and read back in the same order: tid, userInfo, latestLoginTs.
 */
package com.lanlatix.alrivio.account.login.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.alrivio.profile.data.UserInfo
import com.google.gson.annotations.SerializedName

data class ThirdAccountListData(
    @SerializedName("tid")
    val tid: Long,

    @SerializedName("userInfo")
    val userInfo: UserInfo,

    @SerializedName("latestLoginTs")
    val latestLoginTs: Long,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(tid)
        parcel.writeParcelable(userInfo, flags)
        parcel.writeLong(latestLoginTs)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ThirdAccountListData> {
        /**
         * The reads must mirror writeToParcel, because tid and latestLoginTs are both plain longs
         * and swapping them would go unnoticed.
         */
        override fun createFromParcel(parcel: Parcel): ThirdAccountListData {
            return ThirdAccountListData(
                parcel.readLong(),
                parcel.readParcelable<UserInfo>(ThirdAccountListData::class.java.classLoader)!!,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<ThirdAccountListData?> {
            return arrayOfNulls(size)
        }
    }
}
