package guideconfig

import android.view.View

import androidx.annotation.StringRes
import guidelayout.GuideLayout

/**
 * One tip of a guide: the view it points at (the view whose tag is the string [tagRes]), its
 * layout, and how it behaves. [label] names the tip in the record of tips already shown: each
 * label shows once per user.
 */
class GuideBuilder {
    internal var label: String = ""
    @StringRes internal var tagRes: Int = 0
    internal var layout: GuideLayout? = null
    internal var circle = false
    internal var cancelable = true
    internal var interceptTouch = true
    internal var delay = Delay(false)
    internal var priority = 0
    internal var autoDismiss = false
    internal var clickThrough = false
    internal var onClick: ((View) -> Unit)? = null

    /** [afterLayout]: the tip waits until the screen has laid out (the target may still be moving). */
    class Delay(internal val afterLayout: Boolean)

    fun setLabel(label: String) = apply { this.label = label }

    fun setTip(@StringRes tagRes: Int, layout: GuideLayout, isCircle: Boolean) = apply {
        this.tagRes = tagRes
        this.layout = layout
        this.circle = isCircle
    }

    /** Whether the back key or a touch outside may close the tip. */
    fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

    /** False: touches go on to the screen under the tip. */
    fun setInterceptTouch(intercept: Boolean) = apply { this.interceptTouch = intercept }

    fun setDelay(delay: Delay) = apply { this.delay = delay }

    fun setPriority(priority: Int) = apply { this.priority = priority }

    /** The tip closes by itself a while after it shows (AUTO_DISMISS_MILLIS). */
    fun setAutoDismiss(autoDismiss: Boolean) = apply { this.autoDismiss = autoDismiss }

    /** Touches on the tip itself go on to the screen under it. */
    fun setClickThrough(clickThrough: Boolean) = apply { this.clickThrough = clickThrough }

    /** A tap on the tip runs [onClick] with the target view, then closes the tip. */
    fun setOnClick(onClick: (View) -> Unit) = apply { this.onClick = onClick }

    companion object {
        /** CHOSEN: how long an auto-dismissed tip stays. */
        const val AUTO_DISMISS_MILLIS = 5000L
    }
}
