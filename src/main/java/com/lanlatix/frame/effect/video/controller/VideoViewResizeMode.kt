/*
 * Resize choices that the controller maps one-to-one to the AspectRatioFrameLayout modes of the
 * PlayerView.
 */
package com.lanlatix.frame.effect.video.controller

/**
 * @see androidx.media3.ui.AspectRatioFrameLayout.RESIZE_MODE_FIT
 */
enum class VideoViewResizeMode {
    Fit,
    FixedWidth,
    FixedHeight,
    Fill,
    Zoom,
}
