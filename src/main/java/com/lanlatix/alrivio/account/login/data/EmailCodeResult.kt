package com.lanlatix.alrivio.account.login.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * What a verified email code gives back: the email, the code and the temporary token that the next
 * step (bind the email or reset its password) sends with the new password.
 */
data class EmailCodeResult(
    @SerializedName("mailAccount")
    val mailAccount: String,
    @SerializedName("verifyCode")
    val verifyCode: String,
    @SerializedName("tempToken")
    val tempToken: String,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mailAccount)
        parcel.writeString(verifyCode)
        parcel.writeString(tempToken)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<EmailCodeResult> {
        override fun createFromParcel(parcel: Parcel): EmailCodeResult = EmailCodeResult(
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty()
        )

        override fun newArray(size: Int): Array<EmailCodeResult?> = arrayOfNulls(size)
    }
}
