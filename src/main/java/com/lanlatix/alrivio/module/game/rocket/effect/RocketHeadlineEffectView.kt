/*
 * Fills the sliding headline with a rocket reach-level notify: bind takes the notify out of the
 * effect entity and hands it to the RocketHeadlineView given to the base constructor, read back as
 * child 0.
 */
package com.lanlatix.alrivio.module.game.rocket.effect

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.alrivio.module.game.rocket.view.RocketHeadlineView
import com.lanlatix.frame.effect.view.EffectView2
import com.lanlatix.frame.effect.view.SlideHeadlineEffectView
import effectinfo.BaseEffectInfo

/** Plays a RocketHeadlineEffectEntity in the headline bar as RocketHeadlineFloatView does over other pages. */
class RocketHeadlineEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SlideHeadlineEffectView(context, attrs, defStyleAttr, RocketHeadlineView(context)) {

    /**
     * Null or any other kind of info returns false without touching the view.
     */
    override fun bind(info: BaseEffectInfo<out EffectView2>?): Boolean {
        val notify = (info as? RocketHeadlineEffectEntity)?.notify ?: return false
        (getChildAt(0) as RocketHeadlineView).showHeadline(notify)
        return true
    }
}
