package com.lanlatix.frame.util

/** This width in pixels fitted to the screen: at most the screen's width (what of it can show). */
val Int.screenWidthFit: Int get() = coerceAtMost(ScreenUtils.screenWidth())
