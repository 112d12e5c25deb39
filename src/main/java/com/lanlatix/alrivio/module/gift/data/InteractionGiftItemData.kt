/*
 * Wraps a GiftInfo with selection and combo state for list display, and is parcelled by writing
 * the nested GiftInfo first and then its own fields. The diff methods decide identity by gift id
 * alone and change by id, selection, send count and lock status, so combo fields and userGiftLevel
 * never mark an item as changed.
 */
package com.lanlatix.alrivio.module.gift.data

import android.os.Parcel
import android.os.Parcelable
import diff.DiffCallback

data class InteractionGiftItemData(
    val giftInfo: GiftInfo,
    val userGiftLevel: Int = 0,
    var isSelected: Boolean = false,
    var combo: Int = 0,
    var comboFlag: String? = null,
    var comboStartTime: Long = 0L,
) : Parcelable, DiffCallback {
    /**
     * Must read in the order writeToParcel writes; the GiftInfo comes first through its own
     * CREATOR, and isSelected comes back as true for any non-zero int.
     */
    constructor(parcel: Parcel) : this(
        GiftInfo.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readString(),
        parcel.readLong()
    )

    /**
     * Booleans go out as 1 or 0 because the parcel stores them as ints here.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        giftInfo.writeToParcel(parcel, flags)
        parcel.writeInt(userGiftLevel)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(combo)
        parcel.writeString(comboFlag)
        parcel.writeLong(comboStartTime)
    }

    /**
     * 比较数据结构是否相同
     * @param newItem Any
     * @return Boolean
     */
    override fun areContentsTheSame(newItem: Any): Boolean {
        // Returns false for any object that is not an InteractionGiftItemData; combo, comboFlag,
        // comboStartTime and userGiftLevel take no part in the comparison.
        return (newItem as? InteractionGiftItemData)?.let {
            giftInfo.id == it.giftInfo.id && isSelected == it.isSelected && giftInfo.curSendNum == it.giftInfo.curSendNum && giftInfo.lockStatus == it.giftInfo.lockStatus
        } ?: false
    }

    override fun areItemsTheSame(newItem: Any): Boolean {
        return (newItem as? InteractionGiftItemData)?.let {
            giftInfo.id == it.giftInfo.id
        } ?: false
    }

    /**
     * Adds nothing of its own and returns whatever the DiffCallback default gives.
     */
    override fun getChangePayload(oldItem: Any, newItem: Any): Any {
        return super.getChangePayload(oldItem, newItem)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InteractionGiftItemData> {
        override fun createFromParcel(parcel: Parcel): InteractionGiftItemData {
            return InteractionGiftItemData(parcel)
        }

        override fun newArray(size: Int): Array<InteractionGiftItemData?> {
            return arrayOfNulls(size)
        }
    }
}
