/*
 * Holds a section title item and parcels it as a single string.
 */
package com.lanlatix.alrivio.module.room.playcenter.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.alrivio.module.room.data.RoomPlayCenterData

data class RoomPlayCenterTitle(val title: String) : RoomPlayCenterData(), Parcelable {
    /**
     * Two titles are the same item only when their text matches exactly.
     */
    override fun areItemsTheSame(newItem: Any): Boolean = newItem is RoomPlayCenterTitle && title == newItem.title

    override fun writeToParcel(out: Parcel, flags: Int) = out.run { writeString(title) }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoomPlayCenterTitle> = TitleCreator()
    }

    class TitleCreator : Parcelable.Creator<RoomPlayCenterTitle> {

        /**
         * The non-null assertion throws if the parcel held a null string, so a title is never
         * built from null.
         */
        override fun createFromParcel(parcel: Parcel): RoomPlayCenterTitle = RoomPlayCenterTitle(parcel.readString()!!)

        override fun newArray(size: Int): Array<RoomPlayCenterTitle?> {
            return arrayOfNulls(size)
        }
    }
}
