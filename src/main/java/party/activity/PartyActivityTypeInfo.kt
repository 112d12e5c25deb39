/*
 * Gson-mapped activity type with its id, name, official reward topic and conditions, plus its own
 * new-chance flag.
 */
package party.activity

import com.google.gson.annotations.SerializedName

/**
 * The reward condition description arrives as a JSON array of strings, not as a single string.
 */
data class PartyActivityTypeInfo(
        /** 活动类型id */
        @SerializedName("typeId")
        val typeId: Int,
        /** 活动类型名 */
        @SerializedName("typeName")
        val typeName: String,
        /** 官方活动的奖励主题 */
        @SerializedName("officialRewardTopic")
        val officialRewardTopic: String,
        /** 官方活动的奖励条件描述 */
        @SerializedName("officialRewardConditionDescription")
        val officialRewardConditionDescription: List<String>,
        /**
         * 是否有新的活动机会
         */
        @SerializedName("hasNewActivityChance")
        val hasNewActivityChance: Boolean
)
