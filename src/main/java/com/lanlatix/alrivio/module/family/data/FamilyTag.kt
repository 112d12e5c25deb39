/*
 * FamilyTag is a parcelable, Gson-mapped tag record, classified by month and season and compared
 * on all four fields for list diffing.
 */
package com.lanlatix.alrivio.module.family.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import diff.DiffCallback
import kotlinx.parcelize.Parcelize

@Parcelize
data class FamilyTag(
    @SerializedName("url") val url: String,
    @SerializedName("ranking") val rank: Int,
    @SerializedName("seasonId") val seasonId: Int,
    @SerializedName("month") val month: String
) : Parcelable, DiffCallback {

    fun isMonthTag() = month.isNotEmpty()

    /**
     * Checked separately from isMonthTag, so seasonId 2 with a non-empty month passes both, while
     * seasonId 0 with an empty month passes neither.
     */
    fun isSeasonTag() = seasonId > 0

    override fun areItemsTheSame(newItem: Any): Boolean {
        val localNewItem = newItem as? FamilyTag ?: return false
        return url == localNewItem.url
                && rank == localNewItem.rank
                && seasonId == localNewItem.seasonId
                && month == localNewItem.month
    }
}
