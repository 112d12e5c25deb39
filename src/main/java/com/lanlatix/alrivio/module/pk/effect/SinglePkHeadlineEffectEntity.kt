package com.lanlatix.alrivio.module.pk.effect

import android.content.Context
import android.util.AttributeSet
import effectinfo.BaseEffectInfo
import effectinfo.BroadcastStyle
import pknotify.SinglePkTimer

/**
 * The single PK headline in the room's headline bar (a one-to-one PK is on); played by
 * SinglePkHeadlineEffectView: slides in, stays 5 s, slides out. Cancelled after 10 s at most.
 */
class SinglePkHeadlineEffectEntity(
    override val path: String = "",
    val notify: SinglePkTimer,
    override val priority: String = BroadcastStyle.defaultPriority(),
    override val timeoutMS: Long = 10_000,
) : BaseEffectInfo<SinglePkHeadlineEffectView>() {
    override fun createView(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int): SinglePkHeadlineEffectView {
        return SinglePkHeadlineEffectView(ctx, attrs, defStyleAttr)
    }
}
