/*
 * Rebuilds an EmotionInfo from a Parcel, reading values in exactly the order writeToParcel wrote
 * them.
 */
package com.lanlatix.alrivio.emotion.data

import android.os.Parcel
import android.os.Parcelable

class EmotionInfoCreator : Parcelable.Creator<EmotionInfo> {

    override fun createFromParcel(source: Parcel): EmotionInfo {
        return EmotionInfo(
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            if (source.readInt() != 0) source.readInt() else null,
            if (source.readInt() != 0) source.readInt() else null,
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt()
        )
    }

    /**
     * Returns an array of nulls for Parcel to fill.
     */
    override fun newArray(size: Int): Array<EmotionInfo?> {
        return arrayOfNulls(size)
    }

}
