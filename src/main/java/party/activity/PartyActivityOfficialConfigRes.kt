/*
 * Gson-mapped creation config: official cover strings, default and selectable activity types, and
 * a top-level new-chance flag.
 */
package party.activity

import com.google.gson.annotations.SerializedName

/**
 * Each PartyActivityTypeInfo carries its own hasNewActivityChance, which is separate from this
 * one.
 */
data class PartyActivityOfficialConfigRes(
        /** 官方封面列表 */
        @SerializedName("officialActivityCovers")
        val officialActivityCovers: List<String>,
        /**默认的活动类型 */
        @SerializedName("defaultActivityType")
        val defaultActivityType: PartyActivityTypeInfo,
        /**可供选择的活动类型 */
        @SerializedName("selectiveActivityType")
        val selectiveActivityType: List<PartyActivityTypeInfo>,
        /**
         * 是否有新的活动机会
         */
        @SerializedName("hasNewActivityChance")
        val hasNewActivityChance: Boolean
)
