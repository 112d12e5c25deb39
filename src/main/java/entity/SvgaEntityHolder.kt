package entity

import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * A parsed SVGA movie as the SVGA memory cache holds it (SvgaDraweeController turns it into a drawable).
 */
class SvgaEntityHolder(val entity: SVGAVideoEntity)
