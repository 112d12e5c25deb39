/*
 * Builds a one-line activity summary for a topic: likes take priority over replies, so the likers'
 * names are shown when present and the first replier's name otherwise, followed by a label. The
 * names are tinted one colour and the label another, split at the length of the names buffer.
 */
package com.lanlatix.alrivio.moment.widget

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.lanlatix.frame.ext.applySpan as applyStringSpan
import com.lanlatix.alrivio.moment.R
import moment2.TopicDetailInfo
import app.view.ResourceUtils
import spantext.TextTruncationUtils

class MomentMsgTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    private val replyLabel = " ${ResourceUtils.getString(R.string.moment_topic_comment_reply_self_label)}"

    private val commandLabel = " ${ResourceUtils.getString(R.string.moment_topic_comment_command_self_label)}"

    private val likeSelfLabel = " ${ResourceUtils.getString(R.string.moment_topic_comment_like_self_label)}"

    /**
     * Unlike the other labels it gets no leading space.
     */
    private val likeMoreLabel = ResourceUtils.getString(R.string.moment_topic_comment_like_self_more_label)

    fun setMsgContent(item: TopicDetailInfo) {
        // builder holds the whole line and sb only the names; since builder starts with sb,
        // sb.length marks where the label begins.
        val builder = StringBuffer()
        val sb = StringBuffer()
        val likeInfos = item.likeInfos
        if (!likeInfos.isNullOrEmpty()) {
            // At most two names are shown; three or more likers switch the label to likeMoreLabel,
            // so three likers give "A,B" followed by likeMoreLabel.
            if (likeInfos.size > 1) {
                sb.append(TextTruncationUtils.truncateName(likeInfos[0].userInfo?.name, 10))
                sb.append(",")
                // Only the first name passes 10 to truncateName; the second uses its default.
                sb.append(TextTruncationUtils.truncateName(likeInfos[1].userInfo?.name))
            } else {
                sb.append(TextTruncationUtils.truncateName(likeInfos[0].userInfo?.name, 10))
            }
            builder.append(sb.toString())
            if (likeInfos.size > 2) {
                builder.append(likeMoreLabel)
            } else {
                builder.append(likeSelfLabel)
            }
        } else {
            val replyInfos = item.replyInfos
            if (!replyInfos.isNullOrEmpty()) {
                val first = replyInfos[0]
                sb.append(TextTruncationUtils.truncateName(first.replyUserInfo?.name, 10))
                builder.append(sb.toString())
                // A null or zero answerUid picks commandLabel; any other value picks replyLabel.
                if (first.answerUid != null) {
                    if(first.answerUid != 0.toLong()) {
                        builder.append(replyLabel)
                    } else {
                        builder.append(commandLabel)
                    }
                } else {
                    builder.append(commandLabel)
                }
            }
        }
        // With no likes and no replies both buffers are empty and the text ends up empty.
        val spanText = SpannableString(builder)
        val namerSpan = ForegroundColorSpan(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FF3F918D))
        val s = sb.length
        spanText.applyStringSpan(namerSpan, 0, sb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        val labelSpan = ForegroundColorSpan(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FF777777))
        // The label span runs from the end of the names to the end of the text.
        spanText.applyStringSpan(labelSpan, s, spanText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)


        text = spanText
    }
}
