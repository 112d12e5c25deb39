package leveldata

import com.google.gson.annotations.SerializedName

/**
 * A user's level (user/getLevel, user/addExp): the level, the next one, the experience held and the
 * experience at which the current and the next level start.
 */
data class LevelInfo(
    @SerializedName("level")
    val level: Int,
    @SerializedName("nextLevel")
    val nextLevel: Int,
    @SerializedName("exp")
    val exp: Long,
    @SerializedName("currentLevelExp")
    val currentLevelExp: Long,
    @SerializedName("nextLevelExp")
    val nextLevelExp: Long
)
