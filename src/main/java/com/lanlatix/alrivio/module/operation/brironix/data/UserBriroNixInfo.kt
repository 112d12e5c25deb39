/*
 * Wraps an integer status and a list of BriroNix entries. In the parcel the list becomes a count
 * followed by each element's fields. The creator reads that count and then calls
 * BriroNix.createFromParcel that many times to rebuild the list.
 */
package com.lanlatix.alrivio.module.operation.brironix.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

// 愿望礼物信息
data class UserBriroNixInfo(
    @SerializedName("status")
    var status: Int,
    @SerializedName("giftWishes")
    val giftWishes: List<BriroNix>
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(status)
        parcel.writeInt(giftWishes.size)
        // Elements are written inline rather than through writeParcelable, so no class name is
        // stored and reading must go through BriroNix's creator.
        giftWishes.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object CREATOR : Parcelable.Creator<UserBriroNixInfo> {
        override fun createFromParcel(parcel: Parcel): UserBriroNixInfo {
            val status = parcel.readInt()
            val size = parcel.readInt()
            val giftWishes = ArrayList<BriroNix>(size)
            // With a count of zero the loop is skipped and an empty list results.
            for (i in 0 until size) {
                giftWishes.add(BriroNix.createFromParcel(parcel))
            }
            return UserBriroNixInfo(status, giftWishes)
        }

        override fun newArray(size: Int): Array<UserBriroNixInfo?> = arrayOfNulls(size)
    }

}
