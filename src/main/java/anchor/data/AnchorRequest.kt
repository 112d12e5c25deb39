package anchor.data

import com.google.gson.annotations.SerializedName

/**
 * Body of the anchor quick chat: the users greeted and the text sent to them.
 */
data class AnchorRequest(
    @SerializedName("uids")
    val uids: List<Long>,
    @SerializedName("content")
    val content: String
)
