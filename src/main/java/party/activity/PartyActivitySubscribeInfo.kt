/*
 * Pairs an activity's status info with the users who subscribe to it, as mapped by Gson.
 */
package party.activity

import com.lanlatix.alrivio.module.party.data.PartyActivityStatusInfo
import com.lanlatix.alrivio.profile.data.UserInfo
import com.google.gson.annotations.SerializedName

data class PartyActivitySubscribeInfo(
        @SerializedName("basicInfo")
        val basicInfo: PartyActivityStatusInfo,
        /** 订阅该活动的用户 */
        @SerializedName("listSubscribers")
        val listSubscribers: List<UserInfo>
)
