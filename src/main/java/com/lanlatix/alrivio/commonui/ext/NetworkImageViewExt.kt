package com.lanlatix.alrivio.commonui.ext

import com.facebook.drawee.drawable.ScalingUtils
import com.lanlatix.frame.commonui.fresco.NetworkImageView

/**
 * The look a decoration image takes by default (seat avatar decorations): the whole image fitted and
 * centred in the view, as NetworkImageView draws its placeholder and failure images.
 */
fun NetworkImageView.applyDefaultStyle() {
    hierarchy.actualImageScaleType = ScalingUtils.ScaleType.FIT_CENTER
}
