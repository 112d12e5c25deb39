package com.lanlatix.alrivio.commonui.text

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import com.lanlatix.alrivio.R

/**
 * A text of at most maxLines lines (the ExpandLayout attributes; 2 by default) with, when the text is
 * longer, a row under it ("expandMoreText") that shows all of it; tapped again ("collapseLessText") it
 * folds the text back. Each [setContent] starts folded.
 */
class ExpandLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val contentView = AppCompatTextView(context)
    private val toggleView = AppCompatTextView(context)
    private var foldedLines = 2
    private var expandText: CharSequence = ""
    private var collapseText: CharSequence = ""
    private var expanded = false

    init {
        orientation = VERTICAL
        context.obtainStyledAttributes(attrs, R.styleable.ExpandLayout).apply {
            foldedLines = getInt(R.styleable.ExpandLayout_maxLines, 2).coerceAtLeast(1)
            expandText = getString(R.styleable.ExpandLayout_expandMoreText) ?: ""
            collapseText = getString(R.styleable.ExpandLayout_collapseLessText) ?: ""
            if (hasValue(R.styleable.ExpandLayout_contentTextSize)) {
                contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimension(R.styleable.ExpandLayout_contentTextSize, 0f))
            }
            if (hasValue(R.styleable.ExpandLayout_contentTextColor)) {
                contentView.setTextColor(getColor(R.styleable.ExpandLayout_contentTextColor, 0))
            }
            if (hasValue(R.styleable.ExpandLayout_expandTextSize)) {
                toggleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimension(R.styleable.ExpandLayout_expandTextSize, 0f))
            }
            if (hasValue(R.styleable.ExpandLayout_expandTextColor)) {
                toggleView.setTextColor(getColor(R.styleable.ExpandLayout_expandTextColor, 0))
            }
            contentView.setLineSpacing(
                getDimension(R.styleable.ExpandLayout_lineSpacingExtra, 0f),
                getFloat(R.styleable.ExpandLayout_lineSpacingMultiplier, 1f)
            )
            recycle()
        }
        addView(contentView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(toggleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        toggleView.isVisible = false
        toggleView.setOnClickListener {
            expanded = !expanded
            refresh()
        }
    }

    fun setContent(content: String?) {
        expanded = false
        contentView.maxLines = Int.MAX_VALUE
        contentView.text = content.orEmpty()
        // The line count is known once the text is laid out at this view's width.
        contentView.post { refresh() }
    }

    private fun refresh() {
        val longer = contentView.lineCount > foldedLines
        contentView.maxLines = if (longer && !expanded) foldedLines else Int.MAX_VALUE
        toggleView.isVisible = longer
        toggleView.text = if (expanded) collapseText else expandText
    }
}
