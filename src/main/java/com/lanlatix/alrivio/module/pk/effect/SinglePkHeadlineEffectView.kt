/*
 * Plays a single PK headline: bind takes the timer notify out of a SinglePkHeadlineEffectEntity
 * and passes it to the SinglePKHeadlineView given to SlideHeadlineEffectView, read back as child
 * 0.
 */
package com.lanlatix.alrivio.module.pk.effect

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.alrivio.module.pk.view.SinglePKHeadlineView
import com.lanlatix.frame.effect.view.EffectView2
import com.lanlatix.frame.effect.view.SlideHeadlineEffectView
import effectinfo.BaseEffectInfo

/** Plays a SinglePkHeadlineEffectEntity in the headline bar as SinglePKLevelHeadlineFloatView does over other pages. */
class SinglePkHeadlineEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SlideHeadlineEffectView(context, attrs, defStyleAttr, SinglePKHeadlineView(context)) {

    override fun bind(info: BaseEffectInfo<out EffectView2>?): Boolean {
        // A null info or any other entity type returns false, and the headline view is left
        // unbound.
        val notify = (info as? SinglePkHeadlineEffectEntity)?.notify ?: return false
        (getChildAt(0) as SinglePKHeadlineView).bindNotify(notify)
        return true
    }
}
