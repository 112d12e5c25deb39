// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer, not served by any registry): what an SVGAImageView shows once it stops.
package com.opensource.svgaplayer

enum class FillMode {
    /** Stays on the last frame. */
    Forward,

    /** Goes back to the first frame. */
    Backward,

    /** Shows nothing. */
    Clear,
}
