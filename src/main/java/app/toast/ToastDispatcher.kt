package app.toast

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.app.NotificationManagerCompat
import com.lanlatix.frame.util.AppUtil

/**
 * Shows toasts: the system toast while the app may post notifications (with notifications off
 * some systems drop toasts too), else a toast drawn in the front activity's own window.
 * A duration is in milliseconds; 0 is the short toast and 1 (Toast.LENGTH_LONG) the long one.
 */
object ToastDispatcher {
    private const val SHORT_MILLIS = 2000L
    private const val LONG_MILLIS = 3500L

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun isSystemToastEnabled(): Boolean = NotificationManagerCompat.from(AppUtil.getContext()).areNotificationsEnabled()

    private fun millis(duration: Int): Long =
        if (duration == Toast.LENGTH_LONG) LONG_MILLIS else if (duration > 0) duration.toLong() else SHORT_MILLIS

    private fun systemLength(duration: Int): Int =
        if (millis(duration) >= LONG_MILLIS) Toast.LENGTH_LONG else Toast.LENGTH_SHORT

    @JvmStatic
    fun makeText(context: Context, text: CharSequence, duration: Int): Toast =
        Toast.makeText(context, text, systemLength(duration))

    @JvmStatic
    fun makeTextFromRes(context: Context, @StringRes resId: Int, duration: Int): Toast =
        Toast.makeText(context, resId, systemLength(duration))

    /** Draws [text] near the bottom of the front activity for [duration] ms; nothing without one. */
    @JvmStatic
    fun showCustomToast(text: CharSequence, duration: Int) {
        val activity = AppUtil.getCurrentActivity() ?: return
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val density = activity.resources.displayMetrics.density
        val view = TextView(activity).apply {
            this.text = text
            setTextColor(Color.WHITE)
            val padding = (12 * density).toInt()
            setPadding(padding, padding / 2, padding, padding / 2)
            background = GradientDrawable().apply {
                setColor(Color.argb(0xCC, 0, 0, 0))
                cornerRadius = 8 * density
            }
        }
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
        ).apply { bottomMargin = (64 * density).toInt() }
        content.addView(view, params)
        handler.postDelayed({ content.removeView(view) }, millis(duration))
    }
}
