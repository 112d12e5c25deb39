// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer, not served by any registry): hears an SVGAImageView play.
package com.opensource.svgaplayer

interface SVGACallback {
    fun onStart() {}

    fun onPause() {}

    /** The last loop ended. */
    fun onFinished() {}

    /** A loop ended and the next begins. */
    fun onRepeat() {}

    /** [frame] is showing; [percentage] of the movie (0..1) has played. */
    fun onStep(frame: Int, percentage: Double) {}
}
