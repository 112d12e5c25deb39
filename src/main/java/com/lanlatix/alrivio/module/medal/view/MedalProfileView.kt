/*
 * Lays medals out in a centered horizontal row, one network image per medal, sized and spaced by
 * XML attributes read once at construction. setMedals rebuilds the whole row and wires each
 * image's click to onItemClickListener. setSimpleMedals turns lightweight entries into medal items
 * and sends them through the same path.
 */
package com.lanlatix.alrivio.module.medal.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.lanlatix.frame.commonui.fresco.NetworkImageView
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.profile.data.MedalSimpleInfo
import medal.MedalInfo
import medal.MedalItem
import com.facebook.drawee.drawable.ScalingUtils

class MedalProfileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    interface OnItemClickListener {
        fun onItemClick(medal: MedalInfo)
    }

    /**
     * Both stay 0 when no attributes are given or the view is in the layout editor. That gives
     * zero-size medal images and no gaps.
     */
    private var medalSize: Int = 0
    private var medalSpacing: Int = 0
    var onItemClickListener: OnItemClickListener? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        initAttributes(context, attrs)
    }

    private fun createMedalView() = NetworkImageView(context).apply {
        // Each image is a medalSize square. These are LinearLayout params, which the cast in
        // setMedals relies on.
        layoutParams = LayoutParams(medalSize, medalSize)
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        if (isInEditMode) return
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.MedalProfileView)
            medalSize = typedArray.getDimensionPixelSize(R.styleable.MedalProfileView_medal_size, 0)
            medalSpacing = typedArray.getDimensionPixelSize(R.styleable.MedalProfileView_medal_spacing, 0)
            typedArray.recycle()
        }
    }

    fun setMedals(list: List<MedalInfo>?) {
        // Old views are dropped first, so null or an empty list leaves the row empty.
        removeAllViews()
        if (list.isNullOrEmpty()) return

        list.forEachIndexed { index, medal ->
            val medalView = createMedalView().also { view ->
                addView(view, index)
                // Only images after the first get a start margin. With medalSpacing 8px and three
                // medals, the margins are 0, 8 and 8.
                if (index > 0) {
                    val params = view.layoutParams as LayoutParams
                    params.marginStart = medalSpacing
                    view.layoutParams = params
                }
            }
            medalView.setImageUrl(medal.url)
            medalView.setOnClickListener {
                // The listener is read when the click happens, so it can be set or replaced after
                // setMedals.
                onItemClickListener?.onItemClick(medal)
            }
        }
    }

    fun setSimpleMedals(list: List<MedalSimpleInfo>?) {
        // This returns before setMedals is reached. A null or empty list therefore leaves the
        // current medals in place, unlike setMedals, which clears them.
        if (list.isNullOrEmpty()) return

        val medalInfoList = list.map { simple ->
            MedalItem(simple.url, simple.dynamicUrl)
        }
        setMedals(medalInfoList)
    }

    companion object
}
