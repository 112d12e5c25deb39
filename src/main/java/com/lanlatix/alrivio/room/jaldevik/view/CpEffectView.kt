/*
 * Hosts a single WeAnimView pinned to all four edges of this ConstraintLayout and passes url,
 * config and listener calls straight through to it. setEffectViewSize later swaps the initial
 * fill-the-parent sizing for fixed pixel dimensions, keeping the view centred by the same
 * constraints.
 */
package com.lanlatix.alrivio.room.jaldevik.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.effect.view.AnimListener
import com.lanlatix.frame.effect.view.WeAnimView
import effectconfig.EffectConfig

class CpEffectView(context: Context, attributeSet: AttributeSet? = null) : ConstraintLayout(context, attributeSet) {

    val effectView: WeAnimView = WeAnimView(context)

    init {
        // A 0 by 0 size means match-constraints in ConstraintLayout, so with the four parent
        // constraints the effect view fills this layout until setEffectViewSize runs.
        val layoutParams = LayoutParams(0, 0)
        layoutParams.startToStart = LayoutParams.PARENT_ID
        layoutParams.endToEnd = LayoutParams.PARENT_ID
        layoutParams.topToTop = LayoutParams.PARENT_ID
        layoutParams.bottomToBottom = LayoutParams.PARENT_ID
        this.addView(effectView, layoutParams)
    }

    fun setUrl(url: String?) {
        effectView.setUrl(url)
    }

    /**
     * 设置配置
     */
    fun setConfig(config: EffectConfig) {
        effectView.setConfig(config)
    }

    fun setListener(callback: AnimListener?) {
        effectView.setListener(callback)
    }

    /**
     * 设置动画视图 effectView 的尺寸
     */
    fun setEffectViewSize(width: Float, height: Float) {
        // The cast holds because init added effectView with this class's LayoutParams. The floats
        // are truncated, so 120.9f becomes 120 px, and reassigning layoutParams triggers a
        // relayout.
        val layoutParams = effectView.layoutParams as LayoutParams
        layoutParams.width = width.toInt()
        layoutParams.height = height.toInt()
        effectView.layoutParams = layoutParams
    }
}
