/*
 * Each entry carries the Media3 C scaling constant that the controller assigns to the player's
 * videoScalingMode.
 */
package com.lanlatix.frame.effect.video.controller

import androidx.media3.common.C

/** 视频缩放模式 */
enum class VideoScalingMode(val mode: Int) {
    /** 不会裁剪，但视频可能不放满屏幕，出现黑边 */
    ScaleToFit(C.VIDEO_SCALING_MODE_SCALE_TO_FIT),

    /** 放满屏幕，可能裁剪掉一部分内容 */
    ScaleToFitWithCropping(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING),
    ;

    companion object {
        private val modeMap = entries.associateBy(VideoScalingMode::mode)
    }
}
