package com.lanlatix.frame.commonui.ext

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View

object ActivityUtils {

    /** The activity that hosts [view], found through its context's wrappers; null if none. */
    @JvmStatic
    fun getActivity(view: View): Activity? {
        var context: Context? = view.context
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }
}
