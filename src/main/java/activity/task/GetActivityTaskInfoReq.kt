/*
 * Builds the Gson-serialized request for activity task info. Both factories fix activityType to
 * "LuckGameJackpot" and differ in taskType and in whether lastDate is set.
 */
package activity.task

import com.google.gson.annotations.SerializedName

data class GetActivityTaskInfoReq(
    @SerializedName("activityType")
    val activityType: String,
    @SerializedName("businessType")
    val businessType: String,
    @SerializedName("taskType")
    val taskType: String,
    @SerializedName("lastDate")
    val lastDate: Long? = null,
) {
    companion object {

        /**
         * Leaves lastDate at its null default, which a default Gson instance omits from the JSON
         * instead of writing it as null.
         */
        fun ofConfig(): GetActivityTaskInfoReq {
            // activityType = LuckGameJackpot businessType = config taskType = region
            return GetActivityTaskInfoReq(
                activityType = "LuckGameJackpot",
                businessType = "config",
                taskType = "region",
            )
        }

        /**
         * The lastData argument is stored as the lastDate field, so this request always carries
         * lastDate, unlike the one from ofConfig.
         */
        fun ofBetRank(
            businessType: String,
            lastData: Long,
        ): GetActivityTaskInfoReq {
            // activityType = LuckGameJackpot taskType = bet_rank
            return GetActivityTaskInfoReq(
                activityType = "LuckGameJackpot",
                businessType = businessType,
                taskType = "bet_rank",
                lastDate = lastData,
            )
        }
    }
}
