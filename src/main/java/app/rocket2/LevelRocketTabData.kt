/*
 * Tab entry for a RocketLevel; selected is mutable and starts false.
 */
package app.rocket2

import com.lanlatix.alrivio.module.game.rocket.RocketLevel

data class LevelRocketTabData(val level: RocketLevel, var selected: Boolean = false)
