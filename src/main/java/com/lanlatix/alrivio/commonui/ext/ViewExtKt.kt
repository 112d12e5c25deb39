package com.lanlatix.alrivio.commonui.ext

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.fragment.app.FragmentActivity

/**
 * Visibility helpers shared by every feature. "Hide" and "gone" both take the view out of the
 * layout (GONE); only "invisible" keeps its space (INVISIBLE).
 */
fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.showView() = show()

fun View.hideView() = hide()

fun View.goneView() = gone()

fun View.invisibleView() = invisible()

fun View.setGone() = gone()

fun View.setInvisible() = invisible()

/**
 * Shows the view when [visible] is true, else takes it out of the layout.
 */
fun View.setVisible(visible: Boolean = true) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.setVisibleIf(condition: Boolean) = setVisible(condition)

fun View.visibleOrGone(visible: Boolean) = setVisible(visible)

fun View.showIf(condition: Boolean) = setVisible(condition)

fun View.showOrHide(show: Boolean) = setVisible(show)

fun View.visibleIf(condition: Boolean) = setVisible(condition)

fun View.isVisible(visible: Boolean) = setVisible(visible)

fun View.setViewVisible(visible: Boolean) = setVisible(visible)

fun makeGone(view: View) = view.gone()

fun makeVisible(view: View) = view.visible()

fun setViewShown(view: View, shown: Boolean) = view.setVisible(shown)

/**
 * Walks the context wrappers of this view up to the FragmentActivity that hosts it. Null when the
 * view is not inside one (an application context, or a plain Activity).
 */
fun View.findActivity(): FragmentActivity? = context.findFragmentActivity()

fun View.getActivity(): FragmentActivity? = findActivity()

fun View.activity(): FragmentActivity? = findActivity()

fun View.activityOf(): FragmentActivity? = findActivity()

fun View.findFragmentActivity(): FragmentActivity? = findActivity()

fun Context.findFragmentActivity(): FragmentActivity? {
    var ctx: Context? = this
    while (ctx != null) {
        if (ctx is FragmentActivity) return ctx
        ctx = (ctx as? ContextWrapper)?.baseContext
    }
    return null
}
