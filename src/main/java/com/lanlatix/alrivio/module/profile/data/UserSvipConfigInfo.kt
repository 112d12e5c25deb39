/*
 * Holds three optional SVIP permission values and parcels each one with a presence flag, so a null
 * value survives the round trip through a Parcel.
 */
package com.lanlatix.alrivio.module.profile.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class UserSvipConfigInfo(
    @SerializedName("chatBubble")
    @GsonNullable
    val chatBubble: Int?,

    @SerializedName("micDynamic")
    @GsonNullable
    val micDynamic: Int?,

    @SerializedName("follow")
    @GsonNullable
    val follow: Int?,

    ) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Each field is written as an int flag, 0 for null and 1 for present, followed by its value
     * only when present; e.g. (5, null, 2) writes 1, 5, 0, 1, 2.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (chatBubble == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(chatBubble)
        }

        if (micDynamic == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(micDynamic)
        }

        if (follow == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(follow)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserSvipConfigInfo> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<UserSvipConfigInfo> {
        /**
         * Each argument reads a flag and then a value only if the flag is non-zero; arguments are
         * evaluated left to right, matching the write order.
         */
        override fun createFromParcel(input: Parcel): UserSvipConfigInfo {
            return UserSvipConfigInfo(
                if (input.readInt() == 0) null else input.readInt(),
                if (input.readInt() == 0) null else input.readInt(),
                if (input.readInt() == 0) null else input.readInt(),
            )
        }

        override fun newArray(size: Int): Array<UserSvipConfigInfo?> {
            return arrayOfNulls(size)
        }
    }
}
