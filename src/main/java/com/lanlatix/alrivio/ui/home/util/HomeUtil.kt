package com.lanlatix.alrivio.ui.home.util

import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil

/**
 * Where the user is: the home screen is the activity the "/main" route opens.
 */
object HomeUtil {
    /** True when the current (top) activity is the home activity; false with no activity. */
    fun isInHome(): Boolean {
        val home = Router.findClass("/main") ?: return false
        return AppUtil.currentActivity()?.javaClass == home
    }
}
