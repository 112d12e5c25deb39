/*
 * Holds a login response mapped from JSON by Gson field names and carries it between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the fields in
 * the same order, with the nested UserInfo written as its own Parcelable. Any added field
 * therefore needs a matching position in both.
 */
package com.lanlatix.alrivio.account.login.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.alrivio.profile.data.UserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class LoginResult(
    @SerializedName("seqid")
    val seqId: Long = 0,
    @SerializedName("token")
    val token: String,
    @SerializedName("refreshToken")
    val refreshToken: String,
    @SerializedName("userInfo")
    val userInfo: UserInfo,
    @SerializedName("reason")
    val reason: String,
    @SerializedName("expire")
    val expire: Long,
    @field:GsonNullable
    @SerializedName("backflowFlag")
    var backflowFlag: Int? = null,
) : Parcelable {

    /**
     * The write order is the layout that createFromParcel reads back: seqId, token, refreshToken,
     * userInfo, reason, expire, then the optional flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(seqId)
        parcel.writeString(token)
        parcel.writeString(refreshToken)
        parcel.writeParcelable(userInfo, flags)
        parcel.writeString(reason)
        parcel.writeLong(expire)
        // Presence marker followed by the value when set
        val flag = backflowFlag
        // For example, a flag of 3 writes the ints 1 and 3, while null writes only 0, so the
        // reader knows whether a second int follows.
        if (flag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(flag)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoginResult> {
        override fun createFromParcel(parcel: Parcel): LoginResult {
            // The arguments are positional and follow the constructor order, which matches the
            // write order. LoginResult's class loader is used to resolve the UserInfo creator.
            return LoginResult(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable<UserInfo>(LoginResult::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readLong(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
            )
        }

        override fun newArray(size: Int): Array<LoginResult?> {
            return arrayOfNulls(size)
        }
    }
}
