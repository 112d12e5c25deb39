/*
 * A sub-tab entry for the horizontal tab scroll view. When selected, its title turns bold and
 * takes one color. When deselected, the title becomes plain and takes another color. The scroller
 * asks the entry for its view and for margins based on its position, and the first and last items
 * get wider outer margins.
 */
package com.lanlatix.alrivio.gift.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.widget.tab.TabHScrollView
import databinding.GiftSubTabItemBinding
import app.view.ResourceUtils
import unitconvert.UnitConverter

class GiftSubTabItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), TabHScrollView.TabItem {

    companion object {
        private val normalMarginStart = UnitConverter.scaleIntToInt(10)
        private val firstMarginStart = UnitConverter.scaleIntToInt(12)
        private val lastMarginEnd = UnitConverter.scaleIntToInt(12)
    }

    /**
     * Inflating with this view as the parent attaches the layout's views directly under this
     * ConstraintLayout during construction.
     */
    val binding = GiftSubTabItemBinding.inflate(LayoutInflater.from(context), this)

    override fun getView(): View = this

    override fun onSelect() {
        with(binding) {
            title.isSelected = true
            title.typeface = Typeface.DEFAULT_BOLD
            title.setTextColor(ResourceUtils.getColor(R.color.color_00B3B8))
        }
    }

    override fun onDeselect() {
        with(binding) {
            title.isSelected = false
            title.typeface = Typeface.DEFAULT
            title.setTextColor(ResourceUtils.getColor(R.color.color_66FFFFFF))
        }
    }

    /**
     * With count 3, index 0 gets start 12 and end 0, index 1 gets 10 and 0, and index 2 gets 10
     * and 12, all in scaled units. A single item gets 12 on both sides.
     */
    override fun createLayoutParams(index: Int, count: Int): ViewGroup.LayoutParams {
        return ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            marginStart = if (index == 0) firstMarginStart else normalMarginStart
            marginEnd = if (index == count - 1) lastMarginEnd else 0
        }
    }
}
