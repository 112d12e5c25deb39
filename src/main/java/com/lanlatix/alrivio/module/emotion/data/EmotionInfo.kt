/*
 * Holds one emotion resource as mapped by Gson through the SerializedName keys, with mutable
 * fields for selection, download state, timing, price and scale. Parcelable is implemented by
 * hand, so writeToParcel and CREATOR.createFromParcel must keep the same field sequence.
 * areItemsTheSame, from DiffCallback, decides item identity from a subset of the fields.
 */
package com.lanlatix.alrivio.module.emotion.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import diff.DiffCallback

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and absent
 * values fall back to empty strings, zero, scaleRatio 1 and unselected.
 */
data class EmotionInfo(
    @SerializedName("iconUrl") @Must val iconUrl: String = "",
    @SerializedName("name") @Must val name: String = "",
    @SerializedName("packageUrl") @Must val packageUrl: String = "",
    @SerializedName("randomBegin") val randomBegin: Int? = null,
    @SerializedName("randomEnd") val randomEnd: Int? = null,
    @SerializedName("resourceId") @Must val id: Int = 0,
    @SerializedName("sort") @Must val sort: Int = 0,
    @SerializedName("status") @Must val status: Int = 0,
    @SerializedName("type") @Must val type: Int = 0,
    @SerializedName("version") @Must val version: Int = 0,
    @SerializedName("resultDuration") @Must var resultDuration: Int = 0,
    @SerializedName("duration") @GsonNullable var duration: Int = 0,
    @SerializedName("kind") var kind: Int = 0,
    @SerializedName("scaleRatio") var scaleRatio: Float = 1f,
    @SerializedName("downloadStatus") var downloadStatus: Int = 0,
    @SerializedName("downloadProgress") var downloadProgress: Int = 0,
    @SerializedName("price") var price: Int = 0,
    /*
    * 选中态，默认未选中
    * */
    @SerializedName("isSelected") var isSelected: Boolean = false
) : Parcelable, DiffCallback {
    /**
     * Compares only iconUrl, id, name, sort, status, type and packageUrl. For example, two copies
     * differing only in downloadProgress (0 versus 50) or isSelected still count as the same item.
     */
    override fun areItemsTheSame(newItem: Any): Boolean {
        // Any object that is not an EmotionInfo, including another type of list entry, is never
        // the same item.
        val dataContent: EmotionInfo = newItem as? EmotionInfo ?: return false
        return (iconUrl == dataContent.iconUrl &&
                this.id == dataContent.id &&
                this.name == dataContent.name &&
                this.sort == dataContent.sort &&
                this.status == dataContent.status &&
                this.type == dataContent.type &&
                this.packageUrl == dataContent.packageUrl)
    }

    /**
     * The check ignores case, so a packageUrl ending in ".ZIP" also counts as a zip source.
     */
    fun isZipSource() = packageUrl.endsWith(".zip", true)

    /**
     * The write sequence here is the contract for createFromParcel; adding, removing or moving a
     * field requires the same change in both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(iconUrl)
        writeString(name)
        writeString(packageUrl)
        // nullable ints: 0 marks null, 1 is followed by the value
        if (randomBegin == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // randomBegin is a val, so the null check smart-casts it to Int here.
            writeInt(randomBegin)
        }
        if (randomEnd == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(randomEnd)
        }
        writeInt(id)
        writeInt(sort)
        writeInt(status)
        writeInt(type)
        writeInt(version)
        writeInt(resultDuration)
        writeInt(duration)
        writeInt(kind)
        writeFloat(scaleRatio)
        writeInt(downloadStatus)
        writeInt(downloadProgress)
        writeInt(price)
        // The Boolean is stored as 1 or 0 and read back as true for any non-zero int.
        writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EmotionInfo> {
        override fun createFromParcel(parcel: Parcel): EmotionInfo {
            // Arguments are positional and follow the write sequence; for each nullable int the
            // flag is read first, so a 0 flag consumes one int and a 1 flag consumes two.
            return EmotionInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of the requested size with every slot null, as Parcelable.Creator
         * expects.
         */
        override fun newArray(size: Int): Array<EmotionInfo?> {
            return arrayOfNulls(size)
        }
    }
}
