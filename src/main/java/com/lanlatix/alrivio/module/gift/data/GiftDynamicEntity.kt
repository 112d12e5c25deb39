package com.lanlatix.alrivio.module.gift.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One dynamic key of a gift's animation: `type` is a DynamicEntityType (text or picture url), `key`
 * the animation's key, `value` the text or url put there.
 */
data class GiftDynamicEntity(
    @SerializedName("type")
    val type: Int,
    @SerializedName("key")
    val key: String,
    @SerializedName("value")
    val value: String,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeString(key)
        dest.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GiftDynamicEntity> {
            override fun createFromParcel(source: Parcel): GiftDynamicEntity =
                GiftDynamicEntity(source.readInt(), source.readString().orEmpty(), source.readString().orEmpty())

            override fun newArray(size: Int): Array<GiftDynamicEntity?> = arrayOfNulls(size)
        }
    }
}
