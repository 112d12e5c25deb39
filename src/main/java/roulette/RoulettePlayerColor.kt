/*
 * Holds matching lists of colours and float positions for a player.
 */
package roulette

data class RoulettePlayerColor(val colors: List<Int>, val positions: List<Float>)
