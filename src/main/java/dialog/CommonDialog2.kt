package dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.lanlatix.alrivio.R

/**
 * The small centred tip dialog of the app: a loading spinner, or an icon and/or a message.
 * Types follow the tip dialog convention: 0 message only, 1 loading, 2 success, 3 failure,
 * 4 info, 5 the icon given by [Builder.setIcon]. With a duration above 0 it dismisses itself
 * that many milliseconds after it is shown; with 0 the caller dismisses it.
 */
class CommonDialog2 private constructor(
    context: Context,
    private val type: Int,
    private val message: CharSequence?,
    private val icon: Drawable?,
    private val duration: Long
) : Dialog(context) {

    private val dismissRunnable = Runnable { if (isShowing) dismiss() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.commonui_dialog_common2)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // A loading dialog stays until the caller dismisses it; a tip closes on a touch outside.
        setCanceledOnTouchOutside(type != TYPE_LOADING)
        findViewById<ProgressBar>(R.id.common_dialog2_loading).visibility =
            if (type == TYPE_LOADING) View.VISIBLE else View.GONE
        val iconView = findViewById<ImageView>(R.id.common_dialog2_icon)
        val iconDrawable = when (type) {
            TYPE_SUCCESS -> context.getDrawable(R.drawable.commonui_dialog2_success_ic)
            TYPE_FAIL -> context.getDrawable(R.drawable.commonui_dialog2_fail_ic)
            TYPE_INFO -> context.getDrawable(R.drawable.commonui_dialog2_info_ic)
            TYPE_CUSTOM -> icon
            else -> null
        }
        iconView.setImageDrawable(iconDrawable)
        iconView.visibility = if (iconDrawable != null) View.VISIBLE else View.GONE
        val messageView = findViewById<TextView>(R.id.common_dialog2_message)
        messageView.text = message
        messageView.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun onStart() {
        super.onStart()
        if (duration > 0) {
            window?.decorView?.postDelayed(dismissRunnable, duration)
        }
    }

    override fun dismiss() {
        window?.decorView?.removeCallbacks(dismissRunnable)
        super.dismiss()
    }

    class Builder(private val context: Context) {
        private var type = TYPE_MESSAGE
        private var message: CharSequence? = null
        private var icon: Drawable? = null
        private var duration = 0L

        fun setType(type: Int) = apply { this.type = type }
        fun type(type: Int) = setType(type)
        fun setMessage(message: CharSequence?) = apply { this.message = message }
        fun message(message: CharSequence?) = setMessage(message)
        fun setIcon(icon: Drawable?) = apply { this.icon = icon }
        fun setDuration(duration: Long) = apply { this.duration = duration }

        fun build(): CommonDialog2 = CommonDialog2(context, type, message, icon, duration)
    }

    companion object {
        const val TYPE_MESSAGE = 0
        const val TYPE_LOADING = 1
        const val TYPE_SUCCESS = 2
        const val TYPE_FAIL = 3
        const val TYPE_INFO = 4
        const val TYPE_CUSTOM = 5
    }
}
