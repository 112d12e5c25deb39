package com.lanlatix.alrivio.commonui.ext

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** True when some of this view shows inside [container] (e.g. a scroll view), as laid out now. */
fun View.isVisibleIn(container: View): Boolean {
    val bounds = Rect()
    container.getHitRect(bounds)
    return getLocalVisibleRect(bounds)
}

/** The activity that shows this view, or null when it is in no activity. */
fun View.ownerContext(): Context? = findActivity()

/** Takes the view out of its parent, if it has one. */
fun View.detachFromParent() {
    (parent as? ViewGroup)?.removeView(this)
}

/** The inflater of the view's context. */
fun View.layoutInflater(): LayoutInflater = LayoutInflater.from(context)

/** Runs [action] on the main thread after the view's pending layout work, through the view's queue. */
fun View.postView(action: () -> Unit): Boolean = post(action)
