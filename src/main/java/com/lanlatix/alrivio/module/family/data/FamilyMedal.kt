/*
 * FamilyMedal is a parcelable, Gson-mapped medal record that list diffing compares through
 * areItemsTheSame.
 */
package com.lanlatix.alrivio.module.family.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import diff.DiffCallback
import kotlinx.parcelize.Parcelize

@Parcelize
data class FamilyMedal(
    @SerializedName("url") val url: String,
    @SerializedName("seasonId") val season: Int,
    @SerializedName("ranking") val rank: Int,
    @SerializedName("dynamicUrl") val dynamicUrl: String
) : Parcelable, DiffCallback {

    override fun areItemsTheSame(newItem: Any): Boolean {
        // Any other type is a different item; otherwise all four fields must match, so medals
        // differing only in rank count as different items.
        val localNewItem = newItem as? FamilyMedal ?: return false
        return url == localNewItem.url
                && season == localNewItem.season
                && rank == localNewItem.rank
                && dynamicUrl == localNewItem.dynamicUrl
    }
}
