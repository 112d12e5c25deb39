/*
 * Callback that receives a selected RocketLevel.
 */
package app.rocket3

import com.lanlatix.alrivio.module.game.rocket.RocketLevel

interface RocketLevelListener {
    fun onLevelRocketSelected(level:RocketLevel)
}
