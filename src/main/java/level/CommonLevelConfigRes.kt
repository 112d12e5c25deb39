package level

import com.google.gson.annotations.SerializedName
import wealth.level.WealthLevelConfig

/** The answer of user/getCommonLevelConfig: every level of that kind, with its name, label and privileges. */
data class CommonLevelConfigRes(
    @SerializedName("levelConfigs")
    val levelConfigs: List<WealthLevelConfig>? = null,
)
