/*
 * Reduces ImageView scale types to the five modes of this enum. getScaleTypeBy returns the
 * matching mode, or null when there is none.
 */
package com.tencent.qgame.animplayer.util

import android.widget.ImageView

enum class ScaleType {
    FIT_XY,
    FIT_CENTER,
    FIT_START,
    FIT_END,
    CENTER_CROP;

    companion object {
        @JvmStatic
        fun getScaleTypeBy(type: ImageView.ScaleType): ScaleType? {
            var scaleType: ScaleType? = null
            when (type) {
                // MATRIX, like CENTER_INSIDE below, maps to nothing and leaves the result null, so
                // callers must handle null.
                ImageView.ScaleType.MATRIX -> {
                }
                ImageView.ScaleType.FIT_XY -> {
                    scaleType = FIT_XY
                }
                ImageView.ScaleType.FIT_START -> {
                    scaleType = FIT_START
                }
                ImageView.ScaleType.FIT_CENTER -> {
                    scaleType = FIT_CENTER
                }
                ImageView.ScaleType.FIT_END -> {
                    scaleType = FIT_END
                }
                // CENTER has no same-named mode here and is treated as FIT_CENTER.
                ImageView.ScaleType.CENTER -> {
                    scaleType = FIT_CENTER
                }
                ImageView.ScaleType.CENTER_CROP -> {
                    scaleType = CENTER_CROP
                }
                ImageView.ScaleType.CENTER_INSIDE -> {
                }
            }
            return scaleType
        }
    }
}
