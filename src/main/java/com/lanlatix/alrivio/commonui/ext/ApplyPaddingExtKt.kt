package com.lanlatix.alrivio.commonui.ext

import android.view.View

/**
 * Edge to edge: pads the view by the system bars and the display cutout (the extension form of
 * [com.lanlatix.frame.util.applyPadding]).
 */
fun View.applyPadding() = com.lanlatix.frame.util.applyPadding(this)
