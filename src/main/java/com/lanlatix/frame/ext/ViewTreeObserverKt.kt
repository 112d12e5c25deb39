/*
 * Wraps ViewTreeObserver's add and remove calls for global-layout, pre-draw and window-attach
 * listeners so they reach the observer only while isAlive is true. On a dead observer the call
 * does nothing instead of throwing IllegalStateException. doOnGlobalLayout builds on the add and
 * remove pair to run an action a single time.
 */
package com.lanlatix.frame.ext

import android.view.View
import android.view.ViewTreeObserver

fun ViewTreeObserver.addGlobalLayoutListener(listener: ViewTreeObserver.OnGlobalLayoutListener) {
    if (isAlive) {
        addOnGlobalLayoutListener(listener)
    }
}

fun ViewTreeObserver.removeGlobalLayoutListener(listener: ViewTreeObserver.OnGlobalLayoutListener) {
    if (isAlive) {
        removeOnGlobalLayoutListener(listener)
    }
}

fun ViewTreeObserver.addPreDrawListener(listener: ViewTreeObserver.OnPreDrawListener) {
    if (isAlive) {
        addOnPreDrawListener(listener)
    }
}

fun ViewTreeObserver.removePreDrawListener(listener: ViewTreeObserver.OnPreDrawListener) {
    if (isAlive) {
        removeOnPreDrawListener(listener)
    }
}

fun ViewTreeObserver.addWindowAttachListener(listener: ViewTreeObserver.OnWindowAttachListener) {
    if (isAlive) {
        addOnWindowAttachListener(listener)
    }
}

fun ViewTreeObserver.removeWindowAttachListener(listener: ViewTreeObserver.OnWindowAttachListener) {
    if (isAlive) {
        removeOnWindowAttachListener(listener)
    }
}

/** Runs [action] once, at the next global layout of this view (when it has been measured). */
inline fun View.doOnGlobalLayout(crossinline action: () -> Unit) {
    viewTreeObserver.addGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // The listener is removed before action runs, so a layout that action itself triggers
            // does not run it again; if the observer was not alive when this was called, nothing
            // was registered and action never runs.
            viewTreeObserver.removeGlobalLayoutListener(this)
            action()
        }
    })
}
