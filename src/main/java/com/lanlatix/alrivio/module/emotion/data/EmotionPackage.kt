/*
 * Holds one emotion set parsed from JSON by Gson field names, and flattens it to and from an
 * Android Parcel. writeToParcel writes the list size, then each entry, then the scalar fields in
 * declaration order, with booleans stored as 1 or 0. createFromParcel has to read everything back
 * in exactly that order.
 */
package com.lanlatix.alrivio.module.emotion.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EmotionPackage(
    // 表情列表
    @SerializedName("emotionList")
    var emotionList: ArrayList<EmotionInfo>,
    // 表情套id
    @SerializedName("kind")
    val kind: Int,
    // 表情套icon url
    @SerializedName("kindUrl")
    var kindUrl: String,
    // 是否需要cp等级
    @SerializedName("cpType")
    var cpType: Boolean,
    // cp等级
    @SerializedName("minCpLevel")
    var minCpLevel: Int,
    // 是否禁用
    @SerializedName("disable")
    var disable: Boolean,
    // 标记
    @SerializedName("mark")
    var mark: Int,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count goes first so the reader knows how many EmotionInfo records to consume before
        // the scalar fields.
        out.writeInt(emotionList.size)
        emotionList.forEach { it.writeToParcel(out, flags) }
        out.writeInt(kind)
        out.writeString(kindUrl)
        out.writeInt(if (cpType) 1 else 0)
        out.writeInt(minCpLevel)
        out.writeInt(if (disable) 1 else 0)
        out.writeInt(mark)
    }

    companion object CREATOR : Parcelable.Creator<EmotionPackage> {
        override fun createFromParcel(parcel: Parcel): EmotionPackage {
            val moeObjSize = parcel.readInt()
            val moeObjList = ArrayList<EmotionInfo>(moeObjSize)
            for (i in 0 until moeObjSize) {
                moeObjList.add(EmotionInfo.CREATOR.createFromParcel(parcel))
            }
            // Arguments are evaluated left to right, so these reads match the write order in
            // writeToParcel; reordering either side would shift every later field.
            return EmotionPackage(
                moeObjList, parcel.readInt(), parcel.readString()!!, parcel.readInt() != 0,
                parcel.readInt(), parcel.readInt() != 0, parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<EmotionPackage?> {
            return arrayOfNulls(size)
        }
    }
}
