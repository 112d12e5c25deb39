/*
 * Holds an interaction-gift unlock notice that Gson fills from JSON and that is carried between
 * Android components as a Parcelable. writeToParcel writes the eight fields in constructor order,
 * and CREATOR reads them back in the same order. Adding, removing or reordering a field means
 * changing both methods together.
 */
package com.lanlatix.alrivio.module.gift.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class InteractionGiftUnlockNotifyData(
    @SerializedName("title")
    @GsonNullable
    val title: String? = null,
    @SerializedName("giftName")
    @GsonNullable
    val giftName: String? = null,
    @SerializedName("giftLevel")
    val giftLevel: Int = 0,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("objectId")
    val objectId: Int = 0,
    @SerializedName("resourceId")
    @GsonNullable
    val resourceId: String? = null,
    @SerializedName("type")
    val interactionType: Int = 0,
    @SerializedName("desc")
    @GsonNullable
    val desc: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(giftName)
        out.writeInt(giftLevel)
        out.writeString(url)
        out.writeInt(objectId)
        out.writeString(resourceId)
        out.writeInt(interactionType)
        out.writeString(desc)
    }

    companion object CREATOR : Parcelable.Creator<InteractionGiftUnlockNotifyData> {
        override fun createFromParcel(parcel: Parcel): InteractionGiftUnlockNotifyData {
            // Arguments are read by position. A null string written with writeString comes back as
            // null from readString, while the Int fields are always read as written.
            return InteractionGiftUnlockNotifyData(parcel.readString(), parcel.readString(),
                parcel.readInt(), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readInt(), parcel.readString())
        }

        override fun newArray(size: Int): Array<InteractionGiftUnlockNotifyData?> {
            return arrayOfNulls(size)
        }
    }
}
