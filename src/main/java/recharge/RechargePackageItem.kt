package recharge

import com.google.gson.annotations.SerializedName
import diff.DiffCallback

/**
 * One entry of the recharge package config (global config GLOBAL_RECHARGE_PACKAGE, one JSON string
 * each): an entrance (`type` ConfigType.ENTRANCE, shown where `key` = EntranceType.value as text) or a
 * package resource (ConfigType.RESOURCE), with its picture. JSON names = field names (chosen).
 */
data class RechargePackageItem(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("type") val type: Int = 0,
    @SerializedName("key") val key: String = "",
    @SerializedName("imageUrl") val imageUrl: String = "",
) : DiffCallback {
    override fun areItemsTheSame(newItem: Any): Boolean = newItem is RechargePackageItem && newItem.id == id
}
