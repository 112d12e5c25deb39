package activitymessage

import com.google.gson.annotations.SerializedName

/** Asks for the official (group) session, with how far the client has read it, if it holds it. */
data class PullOfficialSessionReq(
    @SerializedName("localSessionInfo") val localSessionInfo: SessionKey?
)
