package activitymessage

import com.google.gson.annotations.SerializedName

/** Removes a one-to-one session from the server's session list (im/session_list/remove_1v1). */
data class DeleteSessionReq(
    @SerializedName("sessionId") val sessionId: String
)
