/*
 * Keeps a row of dots in step with a ViewPager2: setupWithViewPager stores the pager and hooks its
 * adapter's full data changes and its page selections, and each of these calls updateDots, which
 * matches the dot count to the adapter's item count and marks the selected dot.
 */
package com.lanlatix.alrivio.room.emotion

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.lanlatix.alrivio.room.R
import com.lanlatix.frame.util.dp

/**
 * One dot per page of a ViewPager2, the current page's dot selected; it follows the pager's page
 * count and position once set up.
 */
class EmotionPageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private var pager: ViewPager2? = null

    /**
     * position only picks the dot selected at first; later selections follow the pager. With no
     * adapter set at this time, only page changes are followed.
     */
    fun setupWithViewPager(viewPager: ViewPager2, position: Int) {
        pager = viewPager
        viewPager.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = updateDots(viewPager.currentItem)
        })
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = updateDots(position)
        })
        updateDots(position)
    }

    private fun updateDots(selected: Int) {
        // With no pager or no adapter the count is 0, so every dot is removed and the row is
        // hidden.
        val count = pager?.adapter?.itemCount ?: 0
        while (childCount < count) {
            addView(View(context).apply {
                setBackgroundResource(R.drawable.room_emotion_indicator_dot)
                layoutParams = LayoutParams(6.dp, 6.dp).apply { marginStart = 3.dp; marginEnd = 3.dp }
            })
        }
        while (childCount > count) removeViewAt(childCount - 1)
        // A single page shows no dots.
        visibility = if (count > 1) View.VISIBLE else View.GONE
        // A dot is selected only when selected lies in 0 until count; for example, 3 pages with
        // page 1 selected mark the middle dot alone.
        for (i in 0 until childCount) getChildAt(i).isSelected = i == selected
    }
}
