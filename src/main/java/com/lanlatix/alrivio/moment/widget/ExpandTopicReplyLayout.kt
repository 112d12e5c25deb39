/*
 * A RelativeLayout that shows a reply line cut to a set number of lines with an expand row of
 * icon, text or both, and colors the poster and reply-target names before the first colon and
 * makes them clickable. The constructor reads the XML attributes and applies them to the inflated
 * child views. setContent stores the user IDs and hands the text to bindContent. Folding needs a
 * width, so bindContent uses the cached width or waits for one global layout pass, and onMeasure
 * also fills that cache the first time a width appears. applyContentWidth then measures the text
 * with a StaticLayout and, when it runs past maxLines, ellipsizeLastLine builds the shortened text
 * that collapse shows.
 */
package com.lanlatix.alrivio.moment.widget

import android.content.Context
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.view.ResourceUtils
import com.lanlatix.frame.ext.applySpan
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.moment.R as MomentR

/**
 * 可展开/收起的文本布局。
 *
 * 使用方法：
 * 1. 在 XML 中放置此控件并通过自定义属性配置行为；
 * 2. 通过 [setContent] 设置文本内容；
 * 3. 需要交互时，使用 [setOnReplyClickListener] 监听点击事件。
 */
class ExpandTopicReplyLayout @JvmOverloads constructor(
    private val mContext: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(mContext, attrs, defStyleAttr) {

    /** 回复内容交互监听 */
    interface ReplyClickListener {
        /** 点击发布者名称 */
        fun onUserClick(userId: Long)

        /** 点击“回复”字样里的目标昵称 */
        fun onTargetUserClick(targetUserId: Long)

        /** 点击“展开/更多”按钮 */
        fun onExpandClick()

        /** 点击回复内容 */
        fun onContentClick()

        /** 长按回复内容 */
        fun onContentLongClick()
    }

    /**
     * Fills cachedWidth the first time the view gets a nonzero width and folds any text already
     * bound. Once cachedWidth is set, this method leaves it alone, so the fold stays computed
     * against that first width.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (cachedWidth <= 0 && measuredWidth > 0) {
            cachedWidth = measuredWidth
            relayout(cachedWidth)
        }
    }

    // ---- 配置相关字段（通过自定义属性获取） ----
    private var maxLines = 2
    /**
     * Zero means no icon, and collapse sets the image only when this is nonzero.
     */
    private var expandIconResId = 0
    private var collapseIconResId = 0
    private var expandText: String? = null
    private var collapseLessText: String? = null
    /**
     * Pixels, applied to both the content and the helper TextView.
     */
    private var contentTextSize = 0
    private var expandTextSize = 0
    private var contentTextColor = 0
    private var expandTextColor = 0
    /**
     * 1 shows only the icon, 2 only the text, and any other value both.
     * getExpandLayoutReservedWidth reserves space only for the values 0, 1 and 2.
     */
    private var expandStyle = 0
    private var expandIconWidth = 15
    /**
     * Extra pixels kept free at the end of the cut last line, on top of the expand row's width.
     */
    private var spaceMargin = 20
    /**
     * Both spacing values go to the TextViews and to the StaticLayout, so measured line breaks
     * follow the same spacing as the drawn text.
     */
    private var lineSpacingExtra = 0f
    private var lineSpacingMultiplier = 1f

    // ---- 视图与运行时状态 ----
    private var rootView: View? = null
    private var contentTextView: AppCompatTextView? = null
    private var expandLayout: LinearLayoutCompat? = null
    private var expandIconView: AppCompatImageView? = null
    private var expandTextView: AppCompatTextView? = null

    /**
     * Separates the poster's name from the target's name in the part before the colon. applySpans
     * matches it literally, so content must contain it in exactly this form.
     */
    private val replyLabel: String = replaceSpaces(
        ResourceUtils.getString(
            MomentR.string.moment_topic_comment_reply_label
        )
    )
    private var helperTextView: TextView? = null
    /**
     * The spans read these IDs when tapped, so a later setContent changes which ID a tap reports.
     */
    private var userId: Long = 0
    private var targetUserId: Long = 0
    private var replyClickListener: ReplyClickListener? = null

    /**
     * Width in pixels that the fold is computed against. 0 means it is not known yet, which makes
     * bindContent wait for a layout pass.
     */
    private var cachedWidth = 0
    /**
     * While false, every relayout that overflows ends in collapse.
     */
    private var expanded = false
    /**
     * The full text last bound. addLineBreakIfOverflow may append a newline to it, and later
     * relayout calls then measure that newline too.
     */
    private var contentText: String? = null
    /**
     * What collapse shows: the full text when it fits, otherwise the cut text ending in a space.
     */
    private var displayText: CharSequence? = null

    /**
     * Attributes must be read before initViews, which applies the sizes, colors and style read
     * here to the child views.
     */
    init {
        readStyledAttributes(mContext, attrs)
        initViews()
    }

    // region 内容绑定
    /** 对外暴露的回调接口，目前仅作为占位符使用 */
    interface ContentCallback

    /**
     * 设置回复内容及相关用户 ID
     */
    fun setContent(content: String?, userId: Long?, targetUserId: Long?) {
        // A null ID keeps the previous value, so the name spans go on reporting the last known ID.
        this.userId = userId ?: this.userId
        this.targetUserId = targetUserId ?: this.targetUserId
        val contentCallback: ContentCallback? = null
        bindContent(content, contentCallback)
    }

    /** 设置事件监听 */
    fun setOnReplyClickListener(replyClickListener: ReplyClickListener) {
        this.replyClickListener = replyClickListener
    }

    /** 去掉末尾的换行符 */
    fun stripTrailingNewline(source: CharSequence?): String? {
        // Removes at most one trailing line feed. For example, "ab\n\n" becomes "ab\n".
        if (source == null) return null
        var result = source.toString()
        if (result.endsWith("\n")) {
            result = result.substring(0, result.length - 1)
        }
        return result
    }

    /** 对文本进行高亮：昵称/回复目标 */
    fun applySpans(content: String?) {
        val text = content.orEmpty()
        // Only the first colon splits the name part from the body. Without a colon the method
        // shows the given text unstyled and returns early.
        val index = text.indexOf(":")
        if (index < 0) {
            contentTextView?.text = text
            return
        }

        // 规则：冒号前的部分按“回复字段”拆分，用于生成多个 Span
        val nicknameSource = text.substring(0, index)
        val split = mutableListOf<String>()
        // Two separate green spans are needed because setSpan with an object already attached only
        // moves that span to the new range.
        val startGreen = ForegroundColorSpan(ResourceUtils.getColor(R.color.color_FF3F918D))
        val targetGreen = ForegroundColorSpan(ResourceUtils.getColor(R.color.color_FF3F918D))
        val grey = ForegroundColorSpan(ResourceUtils.getColor(R.color.color_FF777777))

        // With the label present, the first part is the poster's name and the rest come after each
        // label. For example, "A" + label + "B:hi" yields the parts A and B.
        if (nicknameSource.contains(replyLabel)) {
            split.addAll(nicknameSource.split(replyLabel))
        } else {
            split.add(nicknameSource)
        }

        val target = SpannableString(text)
        // split always holds at least one element, so the poster span always covers 0 up to the
        // first part's length.
        if (split.isNotEmpty()) {
            target.applySpan(startGreen, 0, split[0].length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            // This ClickableSpan receives taps because initViews set LinkMovementMethod on
            // contentTextView.
            target.applySpan(userSpan, 0, split[0].length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            if (split.size > 1) {
                // The target span runs from just after the first label to the colon. For "A" +
                // label + "B:hi" with a label of length L, it covers L + 1 up to L + 2. With
                // several labels, everything after the first one up to the colon counts as the
                // target.
                target.applySpan(
                    targetGreen, split[0].length + replyLabel.length, nicknameSource.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                target.applySpan(
                    targetSpan, split[0].length + replyLabel.length, nicknameSource.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
        }
        // The grey span starts at the colon itself, so the colon and the body share one color. In
        // "A:hi" it covers positions 1 to 4.
        target.applySpan(grey, nicknameSource.length, text.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        contentTextView?.text = target
    }
    // endregion

    // region 布局处理
    /**
     * 读取 XML 自定义属性。
     */
    fun readStyledAttributes(context: Context, attrs: AttributeSet?) {
        // The typed array is recycled right after reading. Dimension defaults are converted with
        // the current display metrics, so the 15dp icon width default becomes 41 px at density
        // 2.75.
        context.obtainStyledAttributes(attrs, R.styleable.ExpandLayout).apply {
            // 行数 & 图标 & 文案
            maxLines = getInt(R.styleable.ExpandLayout_maxLines, 2)
            expandIconResId = getResourceId(R.styleable.ExpandLayout_expandIconResId, 0)
            collapseIconResId = getResourceId(R.styleable.ExpandLayout_collapseIconResId, 0)
            expandText = getString(R.styleable.ExpandLayout_expandMoreText)
            collapseLessText = getString(R.styleable.ExpandLayout_collapseLessText)
            // 文本尺寸 & 颜色
            contentTextSize =
                getDimensionPixelSize(R.styleable.ExpandLayout_contentTextSize, spToPx(context, 14f))
            contentTextColor = getColor(R.styleable.ExpandLayout_contentTextColor, 0)
            expandTextSize =
                getDimensionPixelSize(R.styleable.ExpandLayout_expandTextSize, spToPx(context, 14f))
            expandTextColor = getColor(R.styleable.ExpandLayout_expandTextColor, 0)
            // 展开样式 & 布局尺寸
            expandStyle = getInt(R.styleable.ExpandLayout_expandStyle, 0)
            expandIconWidth =
                getDimensionPixelSize(R.styleable.ExpandLayout_expandIconWidth, dpToPx(context, 15f))
            spaceMargin =
                getDimensionPixelSize(R.styleable.ExpandLayout_spaceMargin, dpToPx(context, 20f))
            lineSpacingExtra =
                getDimensionPixelSize(R.styleable.ExpandLayout_lineSpacingExtra, 0).toFloat()
            lineSpacingMultiplier =
                getFloat(R.styleable.ExpandLayout_lineSpacingMultiplier, 1f)
        }.recycle()
        // At least one line is kept because ellipsizeLastLine indexes line maxLines - 1 of the
        // layout.
        if (maxLines < 1) {
            maxLines = 1
        }
    }

    fun initViews() {
        // inflate with this as root attaches the layout's views here and returns this view. After
        // that rootView is non-null, which bindContent checks before binding.
        rootView = inflate(mContext, MomentR.layout.layout_expand_moment, this)
        contentTextView = findViewById<AppCompatTextView>(MomentR.id.expand_content_tv)
        expandLayout = findViewById<LinearLayoutCompat>(MomentR.id.expand_ll)
        expandIconView = findViewById<AppCompatImageView>(MomentR.id.expand_iv)
        expandTextView = findViewById<AppCompatTextView>(MomentR.id.expand_tv)
        // The helper view gets only the content text size and line spacing here.
        helperTextView = findViewById<TextView>(MomentR.id.expand_helper_tv)

        // 应用样式属性
        expandTextView?.text = expandText
        contentTextView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize.toFloat())
        helperTextView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize.toFloat())
        expandTextView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, expandTextSize.toFloat())
        contentTextView?.setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
        helperTextView?.setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
        expandTextView?.setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
        // A color of 0 leaves the TextView's own color in place.
        setContentTextColor(contentTextColor)
        setExpandTextColor(expandTextColor)

        // 根据 expandStyle 调整显示
        when (expandStyle) {
            1 -> { // 只有图标
                expandIconView?.visibility = VISIBLE
                expandTextView?.visibility = GONE
            }

            2 -> { // 只有文字
                expandIconView?.visibility = GONE
                expandTextView?.visibility = VISIBLE
            }

            else -> { // 图标和文字都有
                expandIconView?.visibility = VISIBLE
                expandTextView?.visibility = VISIBLE
            }
        }

        // The handlers read replyClickListener when they fire, so setOnReplyClickListener may be
        // called after initViews.
        contentTextView?.setOnClickListener { replyClickListener?.onContentClick() }
        contentTextView?.setOnLongClickListener {
            replyClickListener?.onContentLongClick()
            // Returning true consumes the long press, so it is not also delivered as a click.
            true
        }
        expandLayout?.setOnClickListener { replyClickListener?.onExpandClick() }
        contentTextView?.setMovementMethod(LinkMovementMethod.getInstance())
    }

    /** 处理文本测量与折叠 */
    fun bindContent(content: String?, callback: ContentCallback?) {
        // Empty or null content leaves the previous text and fold unchanged.
        if (TextUtils.isEmpty(content) || rootView == null) return
        contentText = content
        // The raw text is shown right away with the line cap, so the first layout pass measures at
        // most maxLines lines.
        contentTextView!!.maxLines = maxLines
        contentTextView!!.text = contentText

        if (cachedWidth <= 0) {
            // The listener removes itself on its first callback, so it runs once. Even if
            // onMeasure already set cachedWidth, it stores the current measured width and folds
            // again.
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    cachedWidth = measuredWidth
                    relayout(cachedWidth)
                }
            })
        } else {
            relayout(cachedWidth)
        }
    }

    fun relayout(width: Int) {
        // Skips when nothing has been bound, which covers onMeasure running before setContent.
        if (TextUtils.isEmpty(contentText)) return
        applyContentWidth(width)
    }

    /** 计算是否需要折叠，并根据可用宽度裁剪最后一行 */
    fun applyContentWidth(width: Int) {
        // The StaticLayout uses the width passed in, which callers take from this layout's
        // measured width, along with the content paint and spacing.
        val textPaint = contentTextView!!.paint
        val staticLayout = StaticLayout(
            contentText, textPaint, width, Layout.Alignment.ALIGN_NORMAL,
            lineSpacingMultiplier, lineSpacingExtra, false
        )

        // Text that fits is shown in full with no line cap and no expand row. Three lines with
        // maxLines 2 take the other branch.
        if (staticLayout.lineCount <= maxLines) {
            displayText = contentText
            expandLayout!!.visibility = GONE
            contentTextView!!.maxLines = Int.MAX_VALUE
            contentTextView!!.text = contentText
            applySpans(contentText)
        } else {
            expandLayout!!.visibility = VISIBLE
            // Within one call, ellipsizeLastLine cuts from contentText before
            // addLineBreakIfOverflow may append a newline, so the cut does not see that newline.
            ellipsizeLastLine(staticLayout, width)
            addLineBreakIfOverflow(staticLayout, width)
            if (!expanded) {
                collapse()
            }
        }
    }
    // endregion

    // region 展开/收起
    /** 收起为折叠状态 */
    fun collapse() {
        expanded = false
        // Restores the cap, since the fitting branch may have set it to Int.MAX_VALUE earlier.
        contentTextView!!.maxLines = maxLines
        expandTextView!!.text = expandText
        // Relies on applyContentWidth having set displayText before collapse runs.
        applySpans(displayText.toString())
        if (expandIconResId != 0) {
            expandIconView!!.setImageResource(expandIconResId)
        }
    }

    /** 计算“更多/展开”按钮所需的预留宽度 */
    private fun getExpandLayoutReservedWidth(): Float {
        // For example, style 0 with a 41 px icon and a 60 px wide text reserves 101 px. Style 1
        // reserves 41 px and style 2 reserves 60 px.
        var width = 0f
        if (expandStyle == 0 || expandStyle == 1) {
            width += expandIconWidth
        }
        if (expandStyle == 0 || expandStyle == 2) {
            width += expandTextView!!.paint.measureText(expandText)
        }
        return width
    }

    /** 当最后一行宽度不足时，补一个换行以便下方空出位置 */
    fun addLineBreakIfOverflow(layout: StaticLayout?, width: Int) {
        layout ?: return
        val lineCount = layout.lineCount
        if (lineCount < 1) return
        val lastLine = lineCount - 1
        // These checks clamp the line range into contentText so that substring stays in bounds.
        val lineStart = layout.getLineStart(lastLine).takeIf { it >= 0 } ?: 0
        val lineEnd = layout.getLineEnd(lastLine).takeIf { it <= contentText!!.length }
            ?: contentText!!.length
        val safeStart = lineStart.coerceAtMost(lineEnd)
        if (lineEnd < 0) return
        val lastLineText = contentText!!.substring(safeStart, lineEnd)
        val lastLineWidth = contentTextView!!.paint.measureText(lastLineText)
        val maxWidth = lastLineWidth + getExpandLayoutReservedWidth()
        if (maxWidth > width) {
            // Only contentText changes here. The collapsed view shows displayText, so the newline
            // reaches only the text measured by later relayout calls.
            contentText = "${contentText.orEmpty()}\n"
        }
    }

    /** 根据剩余空间裁剪最后一行文本，避免与“更多”按钮重叠 */
    fun ellipsizeLastLine(layout: StaticLayout?, width: Int) {
        layout ?: return
        val paint = contentTextView!!.paint
        // This line exists because applyContentWidth calls this method only when the layout has
        // more lines than maxLines.
        val lastLineNumber = maxLines - 1
        val lastLineStart = layout.getLineStart(lastLineNumber).takeIf { it >= 0 } ?: 0
        var lastLineEnd = layout.getLineEnd(lastLineNumber).takeIf { it <= contentText!!.length }
            ?: contentText!!.length
        val safeStart = lastLineStart.coerceAtMost(lastLineEnd)
        if (lastLineEnd < 0) return
        val lastLineText = contentText!!.substring(safeStart, lastLineEnd)
        val lastLineTextWidth = paint.measureText(lastLineText)
        // The room this line needs is the margin, one space, the expand row and the line's own
        // text.
        val requiredWidth =
            spaceMargin + paint.measureText(" ") + getExpandLayoutReservedWidth() + lastLineTextWidth
        if (requiredWidth > width) {
            val extra = requiredWidth - width
            if (lastLineTextWidth != 0f) {
                // Characters are removed in proportion to the overflow, as if all glyphs were
                // equally wide. Take width 1000, a 900 px line of 30 characters, margin 60, space
                // 10 and reserve 100: that needs 1070, overflows by 70, and 70 / 900 * 30 = 2.33,
                // so 2 characters go.
                val diff = extra / lastLineTextWidth * 1f * (lastLineEnd - safeStart)
                lastLineEnd -= diff.toInt()
            }
        }
        // If the cut reaches the start of the text, displayText keeps its earlier value.
        if (lastLineEnd < 1) return
        // The kept text stops one character before lastLineEnd, loses one trailing newline and
        // gains a space. A line end of 88 keeps characters 0 to 86 plus a space.
        displayText = "${stripTrailingNewline(contentText!!.substring(0, lastLineEnd - 1))} "
    }
    // endregion

    // region 交互与工具

    /** 发布者昵称 Span */
    private val userSpan = object : ClickableSpan() {
        // Reads userId at tap time.
        override fun onClick(widget: View) {
            replyClickListener?.onUserClick(userId)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // super applies the link color and an underline. Both are replaced so the name matches
            // its ForegroundColorSpan color.
            ds.isUnderlineText = false
            ds.color = ResourceUtils.getColor(R.color.color_FF3F918D)
        }
    }

    /** 回复目标昵称 Span */
    private val targetSpan = object : ClickableSpan() {
        // Reads targetUserId at tap time, so it reports the ID from the most recent setContent
        // that passed one.
        override fun onClick(widget: View) {
            replyClickListener?.onTargetUserClick(targetUserId)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
            ds.color = ResourceUtils.getColor(R.color.color_FF3F918D)
        }
    }

    /**
     * Adding 0.5 before truncating rounds positive results to the nearest pixel. 14sp at scaled
     * density 2.75 gives 38.5 + 0.5 = 39.
     */
    fun spToPx(context: Context, spValue: Float): Int {
        val scaledDensity = context.resources.displayMetrics.scaledDensity
        return (spValue * scaledDensity + 0.5f).toInt()
    }

    /**
     * Uses the same rounding as spToPx but with density, so the user's font scale does not affect
     * it.
     */
    fun dpToPx(context: Context, dpValue: Float): Int {
        val density = context.resources.displayMetrics.density
        return (dpValue * density + 0.5f).toInt()
    }

    private fun setContentTextColor(color: Int) {
        // 0 is the attribute default and means unset. A fully transparent color from XML is
        // therefore skipped the same way.
        if (color == 0) return
        contentTextColor = color
        contentTextView!!.setTextColor(color)
    }

    private fun setExpandTextColor(color: Int) {
        if (color == 0) return
        expandTextColor = color
        expandTextView!!.setTextColor(color)
    }
    // endregion

    companion object {
        private val TAG = ExpandTopicReplyLayout::class.java.simpleName
    }
}
