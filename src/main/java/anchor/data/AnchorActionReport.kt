package anchor.data

import com.google.gson.annotations.SerializedName

/**
 * Body of an anchor action report: the AnchorActionType value and the object acted on.
 */
data class AnchorActionReport(
    @SerializedName("actionType")
    val actionType: Int,
    @SerializedName("objectId")
    val objectId: Long
)
