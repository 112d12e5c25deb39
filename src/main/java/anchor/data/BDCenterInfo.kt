package anchor.data

import com.google.gson.annotations.SerializedName

/** Whether the user may open the BD centre (anchor/getBDCenter). JSON name CHOSEN. */
data class BDCenterInfo(
    @SerializedName("isBdCenter")
    val isBdCenter: Boolean = false,
)
