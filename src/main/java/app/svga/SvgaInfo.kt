/*
 * Plain value holder for animation size, frame count and frame rate.
 */
package app.svga

data class SvgaInfo(val width: Double, val height: Double, val frames: Int, val fps: Int)
