/*
 * Holds a drawn player's data, with a mutable, initially unset avatar centre.
 */
package roulette

import android.graphics.PointF

data class RouletteViewPlayer(val playerId: Long, val avatarUrl:String, val playerColor: RoulettePlayerColor, var avatarCenter: PointF? = null)
