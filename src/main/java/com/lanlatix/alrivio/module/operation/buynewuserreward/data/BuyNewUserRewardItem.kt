/*
 * Holds an optional list of RewardDetailData read by Gson. Parcelling keeps a null list apart from
 * an empty one with a leading flag int: 0 for null, 1 otherwise. After a 1 come the size and then
 * each item written inline.
 */
package com.lanlatix.alrivio.module.operation.buynewuserreward.data

import android.os.Parcel
import android.os.Parcelable

import com.lanlatix.alrivio.module.reward.data.RewardDetailData
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class BuyNewUserRewardItem(@SerializedName("rewardItems") @GsonNullable val rewardItems: List<RewardDetailData>?) :
    Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list writes only the 0 flag. An empty list writes 1 and then a size of 0, so it
        // reads back as an empty list, not null.
        if (rewardItems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(rewardItems.size)
            rewardItems.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<BuyNewUserRewardItem> {
        override fun createFromParcel(parcel: Parcel): BuyNewUserRewardItem {
            return if (parcel.readInt() == 0) {
                BuyNewUserRewardItem(null)
            } else {
                val size = parcel.readInt()
                val rewardItems = ArrayList<RewardDetailData>(size).also {
                    for (i in 0 until size) {
                        // Items are read through RewardDetailData.CREATOR in the same order
                        // writeToParcel emitted them.
                        it.add(RewardDetailData.CREATOR.createFromParcel(parcel))
                    }
                }
                BuyNewUserRewardItem(rewardItems)
            }
        }

        override fun newArray(size: Int): Array<BuyNewUserRewardItem?> = arrayOfNulls(size)
    }
}
