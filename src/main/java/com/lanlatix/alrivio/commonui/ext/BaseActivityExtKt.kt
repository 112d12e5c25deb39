package com.lanlatix.alrivio.commonui.ext

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.alrivio.commonui.BaseActivity

/**
 * The BaseActivity that holds this view: its context, unwrapped through ContextWrappers; null
 * when the view lives elsewhere (a window of another activity type, an application context).
 */
fun View.findBaseActivity(): BaseActivity? {
    var ctx: Context? = context
    while (ctx is ContextWrapper) {
        if (ctx is BaseActivity) return ctx
        ctx = ctx.baseContext
    }
    return null
}

fun View.getBaseActivity(): BaseActivity? = findBaseActivity()

/** The property form of [isAlive] that some callers read. */
val LifecycleOwner.isAlive: Boolean get() = isAlive()

/** A view is alive while it is attached to a window. */
val View.isAlive: Boolean get() = isAttachedToWindow
