package com.lanlatix.alrivio.module.room.wedding

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.alrivio.module.room.data.WeddingRedPacketUpgradeNotify
import effectinfo.BaseEffectInfo
import effectinfo.BroadcastStyle

/**
 * The wedding red packet headline (a red packet's level went up): played by
 * WeddingRedPacketHeadlineEffectView, which ends it itself; the effect view cancels it after
 * the view's own time-out.
 */
class WeddingRedPacketEffectInfo(
    override val path: String = "",
    val notify: WeddingRedPacketUpgradeNotify,
    override val priority: String = BroadcastStyle.defaultPriority(),
    override val timeoutMS: Long = WeddingRedPacketHeadlineEffectView.EFFECT_VIEW_TIME_OUT,
) : BaseEffectInfo<WeddingRedPacketHeadlineEffectView>() {
    override fun createView(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int): WeddingRedPacketHeadlineEffectView {
        return WeddingRedPacketHeadlineEffectView(ctx, attrs, defStyleAttr)
    }
}
