/*
 * Holds one extra element of a decoration effect, read from JSON by Gson field names and passed
 * between Android components as a Parcelable. writeToParcel and CREATOR must keep the same field
 * order. Each nullable Int goes as a 0/1 presence flag, followed by the value only when present.
 */
package com.lanlatix.alrivio.module.profile.decorate.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

/**
 * value is the only var, so it can change after parsing; color has no default and is non-null.
 */
data class EffectExtraConfig(
    @Must
    @SerializedName("type")
    val type: Int,

    @Must
    @SerializedName("key")
    val key: String,

    @Must
    @SerializedName("value")
    var value: String,

    @GsonNullable
    @SerializedName("sizePx")
    val sizePx: Int?,

    @SerializedName("color")
    val color: String,

    @GsonNullable
    @SerializedName("shape")
    val shape: String? = null,

    @GsonNullable
    @SerializedName("heightPx")
    val heightPx: Int? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EffectExtraConfig> = object : Parcelable.Creator<EffectExtraConfig> {
            override fun createFromParcel(parcel: Parcel): EffectExtraConfig {
                // Reads in exactly the order writeToParcel wrote. A 0 flag yields null without
                // reading further, while a 1 flag is followed by reading the Int itself.
                return EffectExtraConfig(
                    parcel.readInt(),
                    parcel.readString().orEmpty(),
                    parcel.readString().orEmpty(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString().orEmpty(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<EffectExtraConfig?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(type)
        out.writeString(key)
        out.writeString(value)
        // Example: a null sizePx writes just 0, while a sizePx of 48 writes 1 then 48, which
        // createFromParcel reads back as 48.
        if (sizePx == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(sizePx)
        }

        out.writeString(color)
        // shape is written as a nullable string and read back without orEmpty, so null survives
        // the round trip.
        out.writeString(shape)
        if (heightPx == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(heightPx)
        }
    }
}
