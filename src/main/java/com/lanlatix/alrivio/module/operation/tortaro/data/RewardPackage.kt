/*
 * Describes one reward resource entry, filled by Gson and parceled as ints and strings in
 * declaration order. ProgressesRewardInfo embeds these blocks directly in its own parcel. The
 * class also implements DiffCallback, and its areItemsTheSame decides when an old entry and a new
 * entry are the same item.
 */
package com.lanlatix.alrivio.module.operation.tortaro.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import diff.DiffCallback

data class RewardPackage(
    @SerializedName("num")
    val num: Int,
    @SerializedName("rewardDuration")
    val rewardDuration: Int,
    @SerializedName("rewardNum")
    val rewardNum: Int,
    @SerializedName("rewardResourceId")
    val rewardResourceId: Int,
    @SerializedName("rewardResourceName")
    val rewardResourceName: String,
    @SerializedName("rewardResourceType")
    val rewardResourceType: Int,
    @SerializedName("rewardResourceUrl")
    val rewardResourceUrl: String
) : Parcelable,DiffCallback {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(num)
        parcel.writeInt(rewardDuration)
        parcel.writeInt(rewardNum)
        parcel.writeInt(rewardResourceId)
        parcel.writeString(rewardResourceName)
        parcel.writeInt(rewardResourceType)
        parcel.writeString(rewardResourceUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RewardPackage> {
        override fun createFromParcel(parcel: Parcel): RewardPackage {
            // The named arguments are evaluated in the order listed, so this order must match
            // writeToParcel.
            return RewardPackage(
                num = parcel.readInt(),
                rewardDuration = parcel.readInt(),
                rewardNum = parcel.readInt(),
                rewardResourceId = parcel.readInt(),
                rewardResourceName = parcel.readString()!!,
                rewardResourceType = parcel.readInt(),
                rewardResourceUrl = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RewardPackage?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Identity is the resource id, num and rewardNum taken together. Duration, name, type and URL
     * are ignored, so two entries that differ only in URL match. For example, id 5, num 1,
     * rewardNum 3 against id 5, num 1, rewardNum 4 gives false.
     */
    override fun areItemsTheSame(newItem: Any): Boolean {
        return when{
            // Any other type never matches. Past this branch, newItem is smart-cast, which lets
            // the next branch read its fields.
            newItem !is RewardPackage ->false
            rewardResourceId == newItem.rewardResourceId && num == newItem.num && rewardNum == newItem.rewardNum -> true
            else->false
        }
    }
}
