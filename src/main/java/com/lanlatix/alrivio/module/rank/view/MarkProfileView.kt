/*
 * Shows a horizontal, centered row of rank badges, one for each mark passed to setMarks. Each
 * badge is inflated from a layout chosen by its rank level. Its GradientTextView shows the period
 * name followed by the top title, and its background is picked from the event type, the level and
 * the size flag. Every badge after the first is offset by the mark_spacing attribute read at
 * construction.
 */
package com.lanlatix.alrivio.module.rank.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.rank.RankResources
import app.view.ResourceUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.rank.resource.Top
import rank.ProfileMark as RankMark

class MarkProfileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The pixel gap set as start margin on each badge except the first. It stays 0 without
     * attributes or in edit mode.
     */
    private var markSpacing: Int = 0
    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        initAttributes(context, attrs)
    }

    /**
     * Inflates without a parent, so the badge can be added later. Returns null if the layout root
     * is not a ConstraintLayout.
     */
    private fun createMarkLayout(@LayoutRes layoutRes: Int): ConstraintLayout? {
        return (LayoutInflater.from(context).inflate(layoutRes, null, false) as? ConstraintLayout)?.apply {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
        }
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        // Edit mode skips reading attributes, so the layout preview shows no spacing.
        if (isInEditMode) return

        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.MarkProfileView)
            markSpacing = typedArray.getDimensionPixelSize(R.styleable.MarkProfileView_mark_spacing, 0)
            typedArray.recycle()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

    fun setMarks(
        marks:List<RankMark>?,
        isSmall:Boolean = false,
    ) {
        // Old badges are removed first, so null or empty input leaves the row empty.
        removeAllViews()
        if (marks.isNullOrEmpty()) return
        // Levels outside 1 to 5 fall back to TOP1 resources through Top.fromValue.
        marks.forEachIndexed { index, rankMark ->
            val markView = createMarkLayout(
                RankResources.getRankMarkLayoutRes(Top.fromValue(rankMark.rankLevel))
            )
            markView?.findViewById<GradientTextView>(R.id.gtv_mark)?.apply {
                this.text = "${ResourceUtils.getStringById(RankResources.getRankPeriodName(rankMark.id))} " +
                        ResourceUtils.getStringById(RankResources.getRankTopTitleRes(Top.fromValue(rankMark.rankLevel)))

                if (isSmall) {
                    // Small badges get a fixed 7.5sp text size. Otherwise the size comes from the
                    // inflated layout.
                    this.textSize = 7.5f
                }
            }
            markView?.background = ResourceUtils.getDrawableById(
                RankResources.getTopMarkRes(
                    rankMark.eventType,
                    Top.fromValue(rankMark.rankLevel),
                    isSmall
                )
            )
            addView(markView, index)
            // The cast holds because createMarkLayout assigned LinearLayout params. Reassigning
            // them makes the margin take effect.
            if (index > 0 && markView != null) {
                (markView.layoutParams as LayoutParams).apply {
                    marginStart = markSpacing
                    markView.layoutParams = this
                }
            }
        }
    }
}
