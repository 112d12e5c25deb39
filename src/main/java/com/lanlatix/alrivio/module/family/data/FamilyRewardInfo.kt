/*
 * FamilyRewardInfo is a parcelable, Gson-mapped reward record; its ranking bounds are mutable and
 * carry no SerializedName, so Gson matches them by their Kotlin names.
 */
package com.lanlatix.alrivio.module.family.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import diff.DiffCallback
import kotlinx.parcelize.Parcelize

@Parcelize
data class FamilyRewardInfo(
    @SerializedName("rewardType") val rewardType: Int,
    @SerializedName("rewardValue") val rewardValue: Int,
    @SerializedName("img") val img: String,
    @SerializedName("issueType") val issueType: Int,
    var minRanking: Int,
    var maxRanking: Int,
) : Parcelable, DiffCallback {

    override fun areItemsTheSame(newItem: Any): Boolean {
        val localNewItem = newItem as? FamilyRewardInfo ?: return false
        // Only the four serialized fields are compared, so rewards differing only in minRanking or
        // maxRanking count as the same item.
        return rewardType == localNewItem.rewardType
                && rewardValue == localNewItem.rewardValue
                && img == localNewItem.img
                && issueType == localNewItem.issueType
    }
}
