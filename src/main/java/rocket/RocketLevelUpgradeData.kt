package rocket

import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.alrivio.module.game.rocket.RocketLevel

/**
 * effectPath is the only mutable field, yet it still counts in equals and hashCode.
 */
data class RocketLevelUpgradeData(val level: RocketLevel, val nextLevel: RocketLevel, val getReward: Boolean, var effectPath: WeFile?)
