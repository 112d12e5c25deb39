package activitymessage

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/** The official session as the server holds it; null when it has nothing for this user. */
data class PullOfficialSessionRes(
    @GsonNullable @SerializedName("sessionInfo") val sessionInfo: SessionListItemData?
)
