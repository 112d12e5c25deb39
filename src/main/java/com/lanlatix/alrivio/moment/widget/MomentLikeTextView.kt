/*
 * Shows the users who liked a moment as comma-separated names, each with a click span, a like icon
 * in front and a liked label after. setContent builds the full text and calls
 * ellipsizeWhenMeasured, which waits for a global layout when no width is recorded yet; onLayout
 * also calls ellipsizeIfNeeded. When the layout runs past maxLines, truncateLines rebuilds the
 * text from the visible lines, cuts the last line with trimToWidth and appends the label. In both
 * cases applyClickSpans pairs the n-th comma-separated segment with the n-th liker.
 */
package com.lanlatix.alrivio.moment.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatTextView
import com.lanlatix.frame.ext.applySpan
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.widget.DrawableSpan
import com.lanlatix.alrivio.moment.R
import moment2.LikeUserInfo
import app.view.ResourceUtils
import spantext.SpanClickMovementMethod

class MomentLikeTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    private var totalLikeCount = 0
    private var likeCount = 0
    /**
     * Kept by setContent so applyClickSpans can take the n-th liker's name length and uid for the
     * n-th segment.
     */
    private var likers: MutableList<LikeUserInfo>? = null

    private var likeClickListener: OnLikeClickListener? = null
    private var likedLabel = ""
    private var likeIcon: Drawable = ResourceUtils.getDrawable(R.drawable.moment_like_name_ic)!!
    /**
     * Zero until onMeasure or LayoutListener records a positive width; ellipsizeWhenMeasured
     * checks it to decide whether to wait for layout.
     */
    private var measuredViewWidth = 0
    /**
     * Untruncated text: four leading spaces, then names joined by commas with no spaces.
     */
    private var fullText = ""
    private var labelSuffix = " place"

    init {
        movementMethod = SpanClickMovementMethod.instance
    }

    private fun truncateLines() {
        // Without a layout there are no line offsets, so nothing is changed.
        val layout = layout ?: return
        val ellipsizedLines = maxLines
        val lineCount = layout.lineCount
        val drawableSpan = DrawableSpan(likeIcon)
        // The rebuilt text opens with two spaces; the DrawableSpan over index 0 to 1 is later laid
        // on the first of them.
        val sb = StringBuilder().also {
            it.append(' ')
            it.append(' ')
        }
        if (lineCount > ellipsizedLines) {
            repeat(ellipsizedLines) { line ->
                val start = layout.getLineStart(line)
                val end = layout.getLineEnd(line)
                // A negative offset leaves the text as it was.
                if (start >= 0 && end >= 0) {
                    val subText = text.subSequence(start, end).toString()
                    // Every line but the last is copied whole; the last is cut by trimToWidth so
                    // likedLabel fits after it.
                    if (line < ellipsizedLines - 1) {
                        sb.append(subText)
                    } else {
                        val lastLineText = subText
                        val likerText = trimToWidth(lastLineText)
                        sb.append(likerText)
                        sb.append(likedLabel)
                    }
                } else {
                    return
                }
            }
            val spanText = SpannableStringBuilder(sb)
            val spStr = sb.toString()
            // The segment after the last kept comma holds a name followed by likedLabel; its span
            // covers only that name's length.
            val indices = findCommaIndices(spStr)
            applyClickSpans(indices, spanText)
            spanText.applySpan(drawableSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            text = spanText

        } else {
            val indices = findCommaIndices(fullText)
            val spanText = SpannableStringBuilder(fullText)
            applyClickSpans(indices, spanText)
            val drawableSpan = DrawableSpan(likeIcon)
            if (likeCount > 1) {
                spanText.applySpan(drawableSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            text = spanText
        }
    }

    /**
     * Finds the indices of all commas in the given text.
     */
    fun findCommaIndices(text: String): MutableList<Int> {
        // Indices come out ascending, which applyClickSpans relies on when pairing each comma with
        // the segment after it.
        val commaIndices = ArrayList<Int>()
        for (i in 0..text.length -1) {
            if (text[i] == ',') commaIndices.add(i)
        }
        return commaIndices
    }

    /**
     * Cuts the last line at the last comma whose trailing text is wider than the liked label,
     * so that the label fits; returns an empty string if there is no such comma.
     */
    fun trimToWidth(lastLineText: String): String {
        val paint = paint // Current TextView paint instance
        val indices = findCommaIndices(lastLineText)
        val availableWidth = paint.measureText(likedLabel) // Width of the liked label
        var newText = ""
        var startIndex = 0
        // Scans commas from the last toward the first, and each tail starts at the comma itself;
        // e.g. for "A,B,CC" with commas at 1 and 3, if ",CC" is already wider than likedLabel the
        // result is "A,B".
        for (i in indices.size - 1 downTo 0) {
            val commaIndex = indices[i]
            newText = lastLineText.substring(commaIndex, lastLineText.length)
            if (paint.measureText(newText) > availableWidth) {
                startIndex = commaIndex
                break
            }
        }
        return lastLineText.substring(0, startIndex)
    }

    /**
     * Truncation needs a laid-out width, so until one is recorded it defers to the next global
     * layout.
     */
    fun ellipsizeWhenMeasured() {
        if (measuredViewWidth <= 0) {
            viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(this))
        } else {
            ellipsizeIfNeeded()
        }
    }

    private class LayoutListener(private val view: MomentLikeTextView) :
        ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removed first so each registered listener runs only once.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            view.measuredViewWidth = view.measuredWidth
            view.ellipsizeIfNeeded()
        }
    }

    private fun ellipsizeIfNeeded() {
        val text = text.toString()
        // Text that already contains likedLabel has been truncated, so later layouts do not
        // truncate it again.
        if (text.isNotEmpty() && !text.contains(likedLabel)) {
            truncateLines()
        }
    }

    private fun applyClickSpans(indices: MutableList<Int>, spanText: SpannableStringBuilder) {
        // n commas split the names into n + 1 segments, hence the inclusive upper bound. The first
        // segment starts after the leading spaces; later ones start after their preceding comma.
        for (index in 0..indices.size) {
            val start = if (index - 1 >= 0) indices[index - 1] + 1 else spanText.takeWhile { it == ' ' }.length
            val clickSpan = object : ClickableSpan() {
                // Set from the liker at the same index and handed to the listener on tap.
                var likeUid: Long? = 0
                override fun onClick(widget: View) {
                    likeClickListener?.onLikeClick(likeUid)
                }
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Drops the underline on names.
                    ds.isUnderlineText = false
                }
            }
            
            if (index < likers?.size ?: 0){
                // Example: "    Ann,Bo" has a comma at 7; segment 0 starts at 4 and ends at 4+3=7,
                // segment 1 starts at 8 and ends at 8+2=10.
                val length = likers?.get(index)?.userInfo?.name?.length ?: 0
                // The end is clamped to [0, length], so a span never runs past the text.
                val end = (start +  length).let {
                    if (it <= spanText.length) it else spanText.length
                }.let {
                    if (it >= 0) it else 0
                }

                clickSpan.likeUid = likers?.get(index)?.userInfo?.uid
                spanText.applySpan(clickSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }

            // Ends the loop after the segment that follows the last comma.
            if (index == indices.size) return

        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        ellipsizeIfNeeded()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Only the first positive width is kept; later measures with other widths do not replace
        // it.
        if (measuredViewWidth <= 0 && measuredWidth > 0) {
            measuredViewWidth = measuredWidth
        }
    }

    fun setContent(likers: MutableList<LikeUserInfo>?, num: Long) {
        // Cleared first so old text does not linger when the list is empty.
        text = ""
        if (likers.isNullOrEmpty()) {
            likeCount = 0
            hide()
            return
        }

        this.show()
        this.likers = likers
        // setCompoundDrawablesRelative uses the drawable's own bounds, unlike the
        // WithIntrinsicBounds variant, so they are set here.
        likeIcon.setBounds(0, 0, likeIcon.intrinsicWidth, likeIcon.intrinsicHeight)
        if (likers.size == 1) {
            setCompoundDrawablesRelative(likeIcon, null, null, null)
        } else {
            setCompoundDrawablesRelative(null, null, null, null)
        }
        likeCount = likers.size
        totalLikeCount = likers.size
        val sb = StringBuilder().apply {
            // The label is formatted with num, the count passed in, not with likers.size.
            likedLabel = ResourceUtils.getString(R.string.moment_item_name_liked, num) + labelSuffix
            append(' ')
            append(' ')
            append(' ')
            append(' ')
        }
        repeat(likers.size) {
            sb.append(likers[it]?.userInfo?.name?.replace(" "," "))
            // Names are separated by bare commas, so each span in applyClickSpans starts right
            // after a comma.
            if (it < likers.size - 1) sb.append(",")
        }
        fullText = sb.toString()
        text = fullText
        // Truncates now if a width is known, otherwise after the next layout.
        ellipsizeWhenMeasured()
    }

    fun setOnLikeClickListener(likeClickListener: OnLikeClickListener) {
        this.likeClickListener = likeClickListener
    }

    interface OnLikeClickListener {
        fun onLikeClick(uid: Long?)
    }
}
