/*
 * Shows a row or column of fixed-size network images from a list of URLs. Each call rebuilds all
 * of its children.
 */
package com.lanlatix.alrivio.gift.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.updateLayoutParams
import com.lanlatix.frame.commonui.fresco.NetworkImageView
import com.lanlatix.frame.util.ScreenUtils

class GiftCornerMarkGroup @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        private val cornerMarkSize = ScreenUtils.dpToPx(10f)
        private val cornerMarkSpacing = ScreenUtils.dpToPx(4f)
    }

    fun setCornerMarks(cornerMarkList: List<String>) {
        // Removing the old views first means each call replaces the marks instead of adding to
        // them. An empty list leaves the group empty.
        removeAllViews()
        cornerMarkList.forEachIndexed { index: Int, icon: String ->
            addCornerMark(index, icon)
        }
    }

    private fun addCornerMark(index: Int, cornerMarkUrl: String) {
        val ctx = context
        // The view is added before updateLayoutParams runs, so it already holds
        // LinearLayout.LayoutParams that can be changed.
        val imageView = NetworkImageView(ctx).also { addView(it) }
        imageView.updateLayoutParams<LinearLayout.LayoutParams> {
            width = cornerMarkSize
            height = cornerMarkSize
            // Only marks after the first get spacing, on the axis that matches the orientation.
            // Three marks therefore span 3 × 10dp plus 2 × 4dp.
            if (index > 0) {
                if (orientation == HORIZONTAL) {
                    marginStart = cornerMarkSpacing
                } else {
                    topMargin = cornerMarkSpacing
                }
            }
        }
        imageView.setImageUrl(cornerMarkUrl)
    }
}
