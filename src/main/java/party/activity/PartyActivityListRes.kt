/*
 * Gson-mapped response that groups the user's party activities into five lists by state: auditing,
 * running, waiting, subscribed and published.
 */
package party.activity

import com.lanlatix.alrivio.module.party.data.PartyActivityStatusInfo
import com.google.gson.annotations.SerializedName

/**
 * The published list is read from the JSON key publishedActiviies, not publishedActivities. The
 * SerializedName must match the server's key exactly, or Gson will not fill that list.
 */
data class PartyActivityListRes(
        /**
         * 用户正在审核的活动
         */
        @SerializedName("auditingActivities")
        val auditingActivities: List<PartyActivityStatusInfo>,
        /**
         * 用户正在运行的活动
         */
        @SerializedName("runningActivities")
        val runningActivities: List<PartyActivityStatusInfo>,
        /**
         * 用户等待中的活动
         */
        @SerializedName("waitingActivities")
        val waitingActivities: List<PartyActivityStatusInfo>,
        /**
         * 用户订阅的活动
         */
        @SerializedName("subscribeActivities")
        val subscribeActivities: List<PartyActivityStatusInfo>,
        /**
         * 用户发布的活动
         */
        @SerializedName("publishedActiviies")
        val publishedActivities: List<PartyActivityStatusInfo>
)
