package app.weldadex

import com.google.gson.annotations.SerializedName

/**
 * One entry of WeldaDexData.tabs; sort is carried here, not applied.
 */
data class WeldaDexTabItemData(
    @SerializedName("type")
    val type: Int,
    @SerializedName("sort")
    val sort: Int
)
