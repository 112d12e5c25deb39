/*
 * A centered horizontal row of small icons loaded from URLs, one per tag. The gap between icons
 * comes from a styled attribute read once at construction, and each setTags call rebuilds the row
 * from scratch.
 */
package com.lanlatix.alrivio.module.profile.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import com.lanlatix.frame.commonui.fresco.NetworkImageView
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.profile.decorate.data.TagConfigValue
import unitconvert.UnitConverter

class ActivityTagProfileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Pixel gap used as the start margin of every icon after the first; it stays 0 when no
     * attributes are given or in edit mode.
     */
    private var tagSpacing: Int = 0

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        readAttributes(context, attrs)
    }

    fun readAttributes(context: Context, attrs: AttributeSet?) {
        // In the layout preview the attribute is never read, so the spacing stays 0 there.
        if (isInEditMode) return
        val attributes = attrs?.let { context.obtainStyledAttributes(it, R.styleable.ActivityTagProfileView) }
        if (attributes != null) {
            tagSpacing = attributes.getDimensionPixelSize(R.styleable.ActivityTagProfileView_tag_spacing, 0)
            attributes.recycle()
        }
    }

    fun setTags(tags: List<TagConfigValue>?) {
        // Clearing first makes repeated calls replace the icons instead of appending them; a null
        // or empty list leaves the row empty.
        removeAllViews()
        tags?.takeIf { it.isNotEmpty() }?.forEachIndexed { index, tag ->
            val activityIcon = NetworkImageView(context)
            // Each icon gets the same fixed 37 by 18 size, converted through UnitConverter.
            val params: ViewGroup.MarginLayoutParams =
                LayoutParams(UnitConverter.scaleIntToInt(37), UnitConverter.scaleIntToInt(18))
            // For three tags the start margins are 0, tagSpacing and tagSpacing, so the spacing
            // only falls between icons.
            if (index > 0) {
                params.marginStart = tagSpacing
            }
            activityIcon.layoutParams = params
            activityIcon.setImageUrl(tag.url)
            addView(activityIcon, index)
        }
    }

}
