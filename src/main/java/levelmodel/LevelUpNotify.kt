package levelmodel

import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.module.level.data.UserLevelConfigRewardData

/**
 * The "URI_LEVEL_UP_NOTIFY" push: a user's level went from [oldLevel] to [newLevel]; [levelType] 1
 * means the level-up hands out [rewards].
 */
data class LevelUpNotify(
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("oldLevel")
    val oldLevel: Int,
    @SerializedName("newLevel")
    val newLevel: Int,
    @SerializedName("levelType")
    val levelType: Int = 0,
    @SerializedName("rewards")
    val rewards: List<UserLevelConfigRewardData>? = null
)
