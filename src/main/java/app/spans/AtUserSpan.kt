/*
 * Mention span for a user, rendered as "@" plus the name, formatted through StringUtils, with a
 * trailing space. toSpannable builds that text and hands it to applyStyle, which attaches this
 * span, a color span and a click span over one range. isModified reports when the edited text
 * under the span no longer matches that display text, and Gson stores it by uid and name.
 */
package app.spans

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import com.lanlatix.frame.ext.applySpan
import com.lanlatix.frame.util.StringUtils
import com.lanlatix.alrivio.commonui.text.span.DataBindingSpanType
import com.google.gson.annotations.SerializedName

class AtUserSpan(
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("name")
    val name: String
) : DataBindingSpan(DataBindingSpanType.AT_USER) {

    /**
     * Run by the click span added in applyStyle; when null, taps do nothing.
     */
    var onClick: (() -> Unit)? = null

    var color: Int? = null

    /**
     * Identity is uid plus name only, so onClick, color, start and end are ignored and two
     * mentions of the same user compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AtUserSpan) return false

        if (uid != other.uid) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun isModified(text: Spannable): Boolean {
        val spanStart = text.getSpanStart(this)
        val spanEnd = text.getSpanEnd(this)
        // A span not attached to the text has start and end of -1, so it counts as unmodified.
        return spanStart >= 0 && spanEnd >= 0 &&
                text.subSequence(spanStart, spanEnd).toString() != getDisplayText().toString()
    }

    override fun applyStyle(spannable: Spannable, start: Int, end: Int) {
        spannable.applySpan(this, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 文本样式
        spannable.applySpan(
            ForegroundColorSpan(color ?: Color.parseColor("#00DFD6")),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 点击区域
        spannable.applySpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClick?.invoke()
            }

            // The empty override keeps the default link styling, such as the underline, off the
            // text.
            override fun updateDrawState(ds: TextPaint) {}
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    override fun toSpannable(): SpannableString {
        val spannableString = SpannableString(getDisplayText())
        applyStyle(spannableString, 0, spannableString.length)
        return spannableString
    }

    fun getDisplayText(): CharSequence {
        return StringUtils.formatDisplayText("@$name") + " "
    }

    override fun toString(): String {
        return "AtUserDataBindingSpan(uid=$uid, name=$name)"
    }
}
