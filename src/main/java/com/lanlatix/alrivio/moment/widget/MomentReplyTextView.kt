package com.lanlatix.alrivio.moment.widget

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.view.ResourceUtils
import com.lanlatix.alrivio.moment.R

/**
 * The text of a comment on the moment detail page. A comment that answers another user's comment
 * reads "replied to NAME: text", NAME tappable; any other comment shows its text alone.
 */
class MomentReplyTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /** Told of a tap on the answered user's name, with that user's id. */
    interface OnReplyClickListener {
        fun onReplyClick(userId: Long)
    }

    private var onReplyClickListener: OnReplyClickListener? = null

    fun setOnReplyClickListener(listener: OnReplyClickListener) {
        onReplyClickListener = listener
    }

    /**
     * [userId] is the replier when the comment answers another user ([name], [targetUid]), and 0
     * when it answers nobody else: then only [content] shows.
     */
    fun setReplyContent(userId: Long, name: String?, content: String, targetUid: Long?) {
        if (userId == 0L || name.isNullOrEmpty()) {
            movementMethod = null
            text = content
            return
        }
        val builder = SpannableStringBuilder(ResourceUtils.getString(R.string.moment_topic_comment_reply_label)).append(' ')
        val nameStart = builder.length
        builder.append(name)
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                targetUid?.let { onReplyClickListener?.onReplyClick(it) }
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = NAME_COLOR
                ds.isUnderlineText = false
            }
        }, nameStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(": ").append(content)
        text = builder
        movementMethod = LinkMovementMethod.getInstance()
    }

    private companion object {
        /** The answered user's name stands out from the comment text. */
        const val NAME_COLOR = 0xFF5A7FD6.toInt()
    }
}
