/*
 * Holds a list of color ints and a list of float positions for drawing progress.
 */
package app.progress

data class ProgressColor(val colors: List<Int>, val positions: List<Float>)
