package com.lanlatix.alrivio.commonui.ext

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.fragment.app.FragmentActivity

/**
 * Visibility helpers shared by every feature. "Hide" and "gone" both take the view out of the
 * layout (GONE); only "invisible" keeps its space (INVISIBLE). showView and hideView do the same
 * with a scale animation; dismissView takes the view out at once.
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

private const val SCALE_DURATION = 200L

/**
 * Shows the view and scales it up to full size; returns the view.
 */
fun <T : View> T.showView(): T {
    show()
    scaleTo(1f, ScaleToShowAction)
    return this
}

/**
 * Scales the view down to nothing, then takes it out of the layout.
 */
fun View.hideView() {
    scaleTo(0f, ScaleToGoneAction(this))
}

/**
 * Takes the view out of the layout at once, stopping a running show or hide animation.
 */
fun View.dismissView() {
    animate().cancel()
    gone()
}

private fun View.scaleTo(scale: Float, end: () -> Unit) {
    animate().cancel()
    animate().scaleX(scale).scaleY(scale).setDuration(SCALE_DURATION).withEndAction { end() }.start()
}

/**
 * A view that a dynamic layer has just created starts out of the layout: it shows only once its
 * IDynamicView's show() runs, not when withView merely creates it to hand it data.
 */
fun View.initDynamicView() = gone()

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

/** The call forms `show(view)`, `hide(view)`, ... of the extensions above. */
@JvmName("showOf") fun show(view: View) = view.show()
@JvmName("hideOf") fun hide(view: View) = view.hide()
@JvmName("goneOf") fun gone(view: View) = view.gone()
@JvmName("visibleOf") fun visible(view: View) = view.visible()
@JvmName("invisibleOf") fun invisible(view: View) = view.invisible()

/** A view whose data is missing or broken leaves the screen (showErrorState) until it binds again (clearErrorState). */
fun showErrorState(view: View) = view.gone()
fun clearErrorState(view: View) = view.visible()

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
