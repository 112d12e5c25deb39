/*
 * Gson-mapped red packet gift template that bundles its gift items with total coin value and
 * count, plus a selection flag.
 */
package app.redpacket2

import com.google.gson.annotations.SerializedName
import diff.DiffCallback

/**
 * isSelected is the only var and, being in the primary constructor, takes part in equals and
 * hashCode.
 */
data class RedPacketGiftTemplate(
    @SerializedName("templateId")
    val templateId: Long,
    @SerializedName("templateName")
    val templateName: String,
    @SerializedName("totalCoinValue")
    val totalCoinValue: Int,
    @SerializedName("totalCount")
    val totalCount: Int,
    @SerializedName("iconUrl")
    val iconUrl: String,
    @SerializedName("items")
    val items: List<RedPacketGiftItem>,
    var isSelected: Boolean = false
) : DiffCallback
