// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer, not served by any registry): the rectangle of an SVGA movie.
package com.opensource.svgaplayer.utils

data class SVGARect(val x: Double, val y: Double, val width: Double, val height: Double)
