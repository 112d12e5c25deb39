/*
 * Holds a roulette player's id and avatar URL.
 */
package roulette

data class RoulettePlayer(val playerId: Long, val avatarUrl:String)
