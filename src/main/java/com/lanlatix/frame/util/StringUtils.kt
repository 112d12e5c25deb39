package com.lanlatix.frame.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.TextView
import androidx.core.text.BidiFormatter

/**
 * Text helpers of the app's framework. copyToClipboard puts [text] on the system clipboard under
 * [label] and tells whether that worked (no clipboard service, or the system refusing, gives false).
 * setEndDrawable puts the drawable [drawableRes] at the end of [textView]'s text (right, or left in RTL).
 */
object StringUtils {

    /** [text] isolated for display inside text of the other direction (a Latin name in Arabic text, and back). */
    fun formatDisplayText(text: String): String = BidiFormatter.getInstance().unicodeWrap(text)

    fun copyToClipboard(label: CharSequence?, text: CharSequence?): Boolean {
        val clipboard = AppUtil.app.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return false
        return try {
            clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
            true
        } catch (e: RuntimeException) {
            false
        }
    }

    fun setEndDrawable(textView: TextView, drawableRes: Int) {
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableRes, 0)
    }

    fun setLeftDrawable(textView: TextView, drawableRes: Int) {
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes, 0, 0, 0)
    }
}
