/*
 * Gson-mapped notice that an activity has started, with its cover, topic and creator details;
 * creatorCover chooses which creator avatar to show.
 */
package party.activity

import com.google.gson.annotations.SerializedName

data class ActivityStartupNotify(
        /** 活动id */
        @SerializedName("activityId")
        val activityId: Long,
        /** 活动封面 */
        @SerializedName("cover")
        val cover: String,
        /** 活动主题 */
        @SerializedName("topic")
        val topic: String,
        /** 发起人id */
        @SerializedName("creator")
        val creator: Long,
        /** 发起人头像 */
        @SerializedName("creatorImg")
        val creatorImg: String,
        /**
         * 发起人动态头像
         */
        @SerializedName("creatorDynamicUrl")
        val creatorDynamicUrl: String?,
        /** 发起人昵称 */
        @SerializedName("creatorNick")
        val creatorNick: String
) {
    /**
     * Has no backing field, so Gson neither reads nor writes it, and it is recomputed on every
     * access.
     */
    val creatorCover: String
        get() {
            // A null or empty dynamic URL falls back to creatorImg; only emptiness is checked, so
            // a whitespace-only URL still wins.
            return if (creatorDynamicUrl.isNullOrEmpty()) {
                creatorImg
            } else {
                creatorDynamicUrl
            }
        }
}
