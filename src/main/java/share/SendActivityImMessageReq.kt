/*
 * Gson-serialized request carrying target uids, a share type number and an extra data string.
 */
package share

import com.google.gson.annotations.SerializedName

data class SendActivityImMessageReq(
    @SerializedName("targetUids")
    private val targetUids: List<String>,

    @SerializedName("shareType")
    private val shareType: Int,

    @SerializedName("extraData")
    private val extraData: String,
)
