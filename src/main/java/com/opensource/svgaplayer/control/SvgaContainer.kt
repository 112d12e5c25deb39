package com.opensource.svgaplayer.control

import com.opensource.svgaplayer.SVGADrawable

/**
 * What shows the drawable a SvgaDraweeController made (the SVGA view); null clears it.
 */
interface SvgaContainer {
    fun setSvgaDrawable(drawable: SVGADrawable?)
}
