/*
 * Shows corner-mark images from URLs in a row, inflating one item layout for each URL. Every item
 * has a fixed 10dp height and a width that wraps its content. Each setCornerMarks call replaces
 * all previous items.
 */
package com.lanlatix.alrivio.gift.widget

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.lanlatix.frame.util.ScreenUtils
import databinding.GiftCornerMarkItemBinding
import com.facebook.drawee.drawable.ScalingUtils

class GiftCornerMarkHorizontalGroup @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        private val cornerMarkSize = ScreenUtils.dpToPx(10f)
        private val cornerMarkSpacing = ScreenUtils.dpToPx(4f)
    }

    fun setCornerMarks(cornerMarkList: List<String>) {
        removeAllViews()
        cornerMarkList.forEachIndexed { index: Int, icon: String ->
            addCornerMark(index, icon)
        }
    }

    private fun addCornerMark(index: Int, cornerMarkUrl: String) {
        // attachToParent is false, so the layout params can be set before the explicit addView at
        // the end.
        val itemBinding = GiftCornerMarkItemBinding.inflate(LayoutInflater.from(context), this, false)
        // Width wraps the content while height stays fixed at 10dp. Every mark after the first
        // gets a 4dp start margin.
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, cornerMarkSize)
        if (index > 0) {
            params.marginStart = cornerMarkSpacing
        }
        itemBinding.root.layoutParams = params

        val hierarchy = itemBinding.cornerMarkImage.hierarchy
        // FIT_START aligns the scaled image to the start edge of its bounds.
        hierarchy?.setActualImageScaleType(ScalingUtils.ScaleType.FIT_START)
        itemBinding.cornerMarkImage.setImageURI(Uri.parse(cornerMarkUrl), true)

        addView(itemBinding.root)
    }
}
