package com.lanlatix.frame.effect.video

/** Settings for WeVideoViews that play as part of a screen's look rather than as a video. */
object VideoViewHelper {
    /**
     * Sets [view] up as a bare animation: no controller bar over it. With [enableCompat] the bar is hidden with
     * its own animation (for players that show it on their own at start), else at once.
     */
    @JvmStatic
    fun runJustAnimatedModeCompat(view: WeVideoView, enableCompat: Boolean) {
        view.setShowControllerBar(false, enableCompat)
    }
}
