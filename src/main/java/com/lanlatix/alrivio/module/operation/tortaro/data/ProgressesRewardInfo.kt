/*
 * Holds one progress step's reward data, filled by Gson from the JSON keys in the SerializedName
 * annotations, and flattens it into an Android Parcel so it can be sent between components.
 * writeToParcel and CREATOR.createFromParcel must walk the fields in the same order, because a
 * Parcel is read by position. The nested RewardPackage list is written and read through that
 * class's own parcel methods.
 */
package com.lanlatix.alrivio.module.operation.tortaro.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProgressesRewardInfo(
    @SerializedName("chargeCoinNum")
    val chargeCoinNum: Int,
    @SerializedName("contributeThreshold")
    val contributeThreshold: Int,
    @SerializedName("progressId")
    val progressId: Int,
    @SerializedName("rewardPackage")
    val rewardPackage: List<RewardPackage>?,
    @SerializedName("rewardPackageCoinValue")
    val rewardPackageCoinValue: String,
    @SerializedName("rewardPackageId")
    val rewardPackageId: Int,
    @SerializedName("rewardStatus")
    val rewardStatus: Int
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(chargeCoinNum)
        parcel.writeInt(contributeThreshold)
        parcel.writeInt(progressId)
        // A 0 or 1 marker int comes before the list, so a null list is restored as null and not as
        // an empty list. An empty list writes 1 and then a size of 0.
        if (rewardPackage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(rewardPackage.size)
            rewardPackage.forEach {
                // Each element's fields are written inline in this parcel, so RewardPackage's
                // layout is part of this one.
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(rewardPackageCoinValue)
        parcel.writeInt(rewardPackageId)
        parcel.writeInt(rewardStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProgressesRewardInfo> {
        override fun createFromParcel(parcel: Parcel): ProgressesRewardInfo {
            // The reads follow the write order exactly. With two packages, the stream is three
            // ints, then 1, then 2, then two package blocks, then the string and two ints.
            return ProgressesRewardInfo(
                chargeCoinNum =parcel.readInt(),
                contributeThreshold = parcel.readInt(),
                progressId = parcel.readInt(),
                rewardPackage =  if (parcel.readInt()==0){
                    null
                }else{
                    // Exactly len package blocks are read, which leaves the parcel positioned at
                    // rewardPackageCoinValue.
                    val len = parcel.readInt()
                    (0 until len).map {
                        RewardPackage.createFromParcel(parcel)
                    }
                },
                rewardPackageCoinValue = parcel.readString()!!,
                rewardPackageId = parcel.readInt(),
                rewardStatus = parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<ProgressesRewardInfo?> {
            return arrayOfNulls(size)
        }
    }
}
