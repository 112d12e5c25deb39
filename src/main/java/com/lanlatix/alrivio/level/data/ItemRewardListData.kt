/*
 * Holds one level reward row: its level, image, name, received flag, count text, resource URL and
 * optional extra info. List diffing treats rows with the same level as the same item, and treats
 * them as unchanged only when every field matches, localDesc included. The Parcelable part writes
 * the constructor fields in a fixed order, and CREATOR reads them back in that same order to
 * rebuild an instance.
 */
package com.lanlatix.alrivio.level.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.alrivio.module.reward.data.ExtraInfo
import diff.DiffCallback

open class ItemRewardListData(
    val level :Int,
    val img :String,
    val name :String,
    var received :Boolean = false,
    val countDesc :String = "",
    val dynamicResourceUrl :String = "",
    val extraInfo: ExtraInfo? = null,
): DiffCallback,Parcelable {
    /**
     * Not written to the Parcel, so a copy made by createFromParcel always has an empty localDesc.
     * areContentsTheSame still compares it.
     */
    var localDesc = ""

    /**
     * Identity is only the level, so two rows with level 3 but different names are diffed as one
     * changed item.
     */
    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is ItemRewardListData &&
            level == newItem.level
    }

    override fun areContentsTheSame(newItem: Any): Boolean {
        return newItem is ItemRewardListData &&
            level == newItem.level &&
            img == newItem.img &&
            name == newItem.name &&
            received == newItem.received &&
            countDesc == newItem.countDesc &&
            dynamicResourceUrl == newItem.dynamicResourceUrl &&
            localDesc == newItem.localDesc &&
            extraInfo == newItem.extraInfo
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(level)
        parcel.writeString(img)
        parcel.writeString(name)
        // Boolean stored as 1 or 0; the reader treats any non-zero value as true.
        parcel.writeInt(if (received) 1 else 0)
        parcel.writeString(countDesc)
        parcel.writeString(dynamicResourceUrl)
        parcel.writeParcelable(extraInfo, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ItemRewardListData> {
        override fun createFromParcel(parcel: Parcel): ItemRewardListData {
            // Reads must follow the exact order of writeToParcel. The string fields are never null
            // when written, so the !! reads match what was stored.
            return ItemRewardListData(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable<ExtraInfo>(ItemRewardListData::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<ItemRewardListData?> {
            return arrayOfNulls(size)
        }
    }
}
