package anchor.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.profile.data.UserInfo

/**
 * The anchor's settings as the anchor detail request answers them: the users the anchor's quick
 * chat offers (the anchor view model reports an empty or missing list as a failure). JSON name is
 * this build's choice.
 */
data class AnchorSettingInfo(
    @GsonNullable @SerializedName("quickChatUsers") val quickChatUsers: ArrayList<UserInfo>? = null,
)
