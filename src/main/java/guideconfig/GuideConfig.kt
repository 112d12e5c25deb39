/*
 * Shows one guide tip in a popup beside the view it points at, and records shown labels in shared
 * preferences so a labelled tip appears once. show finds the target by its tag, measures the tip,
 * asks the layout for its place, then opens the popup.
 */
package guideconfig

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.lanlatix.frame.util.AppUtil
import guidelayout.GuideMarginInfo
import guidelayout.GuideOffset

/** A tip laid out on its screen: [show] puts it by its target view, once per label and user. */
class GuideConfig internal constructor(private val session: GuideSession, private val builder: GuideBuilder) {
    private var window: PopupWindow? = null

    fun show(): GuideConfig {
        // show does nothing, returning itself for chaining, when the screen has no view, the tip
        // has no layout, or its label was already shown.
        val host = session.host ?: return this
        val root = host.view ?: return this
        val layout = builder.layout ?: return this
        if (isRecorded(builder.label)) return this
        val place = Runnable {
            val target = root.findViewWithTag<View>(root.context.getString(builder.tagRes))
            // A non-null window means this config already opened its popup, so a repeated run does
            // not open a second one.
            if (target == null || !target.isShown || window != null) return@Runnable
            val content = LayoutInflater.from(root.context).inflate(layout.layoutRes, root as? ViewGroup, false)
            layout.onInflated(content)
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val location = IntArray(2).also { target.getLocationInWindow(it) }
            // Example: a target at x 100, 200 wide, with a centred tip 80 wide gives left 100 +
            // (200 - 80) / 2 = 160.
            val margin = layout.place(target, location, content.measuredWidth, content.measuredHeight)
            val offset = GuideOffset()
            layout.layoutArrow(content, margin, offset)
            window = object : PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, builder.interceptTouch) {
                override fun dismiss() {
                    // Closing by back key or outside touch is refused unless cancelable; dismiss
                    // below clears window first, so its own close always goes through.
                    if (builder.cancelable || this@GuideConfig.window !== this) super.dismiss()
                }
            }.apply {
                isOutsideTouchable = builder.cancelable
                isTouchable = !builder.clickThrough && (builder.interceptTouch || session.dismissOnTouch || builder.onClick != null)
                if (session.dismissOnTouch) content.setOnClickListener { this@GuideConfig.dismiss() }
                // Set after the touch-to-close listener, so it replaces it; the handler then
                // closes the tip itself.
                builder.onClick?.let { click -> content.setOnClickListener { click(target); this@GuideConfig.dismiss() } }
                showAtLocation(root, 0, margin.left + offset.offset + offset.shift, margin.top + offset.y)
            }
            record(builder.label)
            if (builder.autoDismiss) content.postDelayed({ dismiss() }, GuideBuilder.AUTO_DISMISS_MILLIS)
        }
        // After-layout tips wait one message-queue turn so the target's position is final.
        if (builder.delay.afterLayout) root.post(place) else place.run()
        return this
    }

    fun isShowing(): Boolean = window?.isShowing == true

    fun dismiss() {
        val shown = window
        window = null
        shown?.dismiss()
    }

    internal companion object {
        private val prefs get() = AppUtil.getContext().getSharedPreferences("pref_guide_record", Context.MODE_PRIVATE)

        fun isRecorded(label: String) = label.isNotEmpty() && prefs.getBoolean(label, false)

        fun record(label: String) {
            if (label.isNotEmpty()) prefs.edit().putBoolean(label, true).apply()
        }
    }
}
