/*
 * Holds the remote settings for the pull-down second floor and decides whether they apply to a
 * given country. getOpenPath picks a country-specific path from secondOpenPath and falls back to
 * the "default" key. isActiveForRegion needs isOpen, a drop image or drop effect URL, a non-empty
 * path map and, when both are given, a region list that contains the country. writeToParcel and
 * SecondFloorConfigCreator.createFromParcel must handle the fields in the same order, with the map
 * written as a presence flag, then a size, then its entries.
 */
package com.lanlatix.alrivio.widget.secondfloorview

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class SecondFloorConfig(
    @SerializedName("isOpen")
    val isOpen: Boolean,
    @GsonNullable
    @SerializedName("dropImgUrl")
    val dropImg: String,
    @GsonNullable
    @SerializedName("dropMaskUrl")
    val dropMask: String,
    @GsonNullable
    @SerializedName("dropBarUrl")
    val dropBar: String,
    @GsonNullable
    @SerializedName("dropEffectUrl")
    val dropEffectUrl: String?,
    @GsonNullable
    @SerializedName("secondOpenPath")
    val secondOpenPath: Map<String, String>?,
    @GsonNullable
    @SerializedName("secondBgImg")
    val secondBgImg: String?,
    @GsonNullable
    @SerializedName("secondBgColor")
    val secondBgColor: String?,
    @GsonNullable
    @SerializedName("tagAnnual")
    val tagAnnual: String?,
    @GsonNullable
    @SerializedName("region")
    val region: List<String>?
) : Parcelable {
    override fun describeContents() = 0

    /**
     * A missing or empty entry for the country falls back to "default". For example, with {"US":
     * "", "default": "/x"} and "US", the result is "/x". The result is null when the map is null
     * or neither key is present.
     */
    fun getOpenPath(country: String?): String? {
        val path = secondOpenPath?.get(country)
        if (path.isNullOrEmpty()) {
            return secondOpenPath?.get("default")
        }
        return path
    }

    /**
     * The country filter applies only when both country and region are non-empty. For example,
     * region ["SA","AE"] rejects "EG", while an empty region list or a null country lets any user
     * through.
     */
    fun isActiveForRegion(country: String?): Boolean {
        if (!isOpen) return false
        if (dropImg.isNotEmpty() || !dropEffectUrl.isNullOrEmpty()) {
            if (!secondOpenPath.isNullOrEmpty()) {
                if (!country.isNullOrEmpty() && !region.isNullOrEmpty() && !region!!.contains(country)) {
                    return false
                }
                return true
            }
        }
        return false
    }

    @Suppress("NewApi")
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isOpen) 1 else 0)
        out.writeString(dropImg)
        out.writeString(dropMask)
        out.writeString(dropBar)
        out.writeString(dropEffectUrl)
        // The map is written as 0 for null, or as 1 followed by its size and then alternating key
        // and value strings. createFromParcel reads it back in exactly this layout.
        secondOpenPath.also {
            if (it == null) out.writeInt(0)
            else {
                out.writeInt(1)
                out.writeInt(it.size)
                it.forEach { (key, value) ->
                    out.writeString(key)
                    out.writeString(value)
                }
            }
        }
        out.writeString(secondBgImg)
        out.writeString(secondBgColor)
        out.writeString(tagAnnual)
        out.writeStringList(region)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SecondFloorConfig> = SecondFloorConfigCreator()
    }

    class SecondFloorConfigCreator : Parcelable.Creator<SecondFloorConfig> {
        @Suppress("NewApi", "UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): SecondFloorConfig {
            val isOpen = parcel.readInt() != 0
            val dropImg = parcel.readString()
            val dropMask = parcel.readString()
            val dropBar = parcel.readString()
            val dropEffectUrl = parcel.readString()
            // The map is rebuilt only when the presence flag is non-zero, reading exactly the
            // written count of key/value pairs into an insertion-ordered map.
            val secondOpenPath = if (parcel.readInt() == 0) null else {
                val s = parcel.readInt()
                LinkedHashMap<String?, String?>(s).also {
                    var i = 0
                    while (i != s) {
                        it[parcel.readString()] = parcel.readString()
                        i++
                    }
                }
            }
            val secondBgImg = parcel.readString()
            val secondBgColor = parcel.readString()
            val tagAnnual = parcel.readString()
            val region = parcel.createStringArrayList()
            // dropImg, dropMask and dropBar are asserted non-null, so a parcel that carries null
            // for any of them throws here.
            return SecondFloorConfig(isOpen, dropImg!!, dropMask!!, dropBar!!, dropEffectUrl,
                secondOpenPath as Map<String, String>?, secondBgImg, secondBgColor, tagAnnual, region)
        }

        override fun newArray(size: Int): Array<SecondFloorConfig?> {
            return arrayOfNulls(size)
        }
    }
}
