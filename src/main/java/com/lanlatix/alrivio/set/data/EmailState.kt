/*
 * Carries an email status flag and an optional mail account. It can be filled from JSON fields and
 * passed between Android components as a Parcelable. The parcel writes the flag as an int and then
 * the account string, and CREATOR reads them back in that same order.
 */
package com.lanlatix.alrivio.set.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class EmailState(
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("mailAccount")
    @GsonNullable
    val mailAccount: String? = ""
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is written as 1 or 0, and createFromParcel treats any nonzero value as true.
        parcel.writeInt(if (status) 1 else 0)
        parcel.writeString(mailAccount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EmailState> {
        override fun createFromParcel(parcel: Parcel): EmailState {
            val status = parcel.readInt() != 0
            // A null account written by writeString comes back as null here, not as the
            // empty-string default.
            val mailAccount = parcel.readString()
            return EmailState(status = status, mailAccount = mailAccount)
        }

        override fun newArray(size: Int): Array<EmailState?> {
            return arrayOfNulls(size)
        }
    }
}
