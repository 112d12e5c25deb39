package com.lanlatix.alrivio.module.game.rocket.effect

import android.content.Context
import android.util.AttributeSet
import effectinfo.BaseEffectInfo
import effectinfo.BroadcastStyle
import rocket.RocketReachLevelNotify

/**
 * The rocket headline in the room's headline bar (a room's rocket reached a level); played by
 * RocketHeadlineEffectView: slides in, stays 5 s, slides out. Cancelled after 10 s at most.
 */
class RocketHeadlineEffectEntity(
    override val path: String = "",
    val notify: RocketReachLevelNotify,
    override val priority: String = BroadcastStyle.defaultPriority(),
    override val timeoutMS: Long = 10_000,
) : BaseEffectInfo<RocketHeadlineEffectView>() {
    override fun createView(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int): RocketHeadlineEffectView {
        return RocketHeadlineEffectView(ctx, attrs, defStyleAttr)
    }
}
