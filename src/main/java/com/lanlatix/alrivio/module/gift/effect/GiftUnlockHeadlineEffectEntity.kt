/*
 * Wraps an interaction-gift unlock notification for headline display and builds a
 * GiftUnlockHeadlineEffectView for it. Only data is required; path, priority and a 5000 ms timeout
 * are defaulted.
 */
package com.lanlatix.alrivio.module.gift.effect

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.alrivio.module.gift.data.InteractionGiftUnlockNotifyData
import effectinfo.BaseEffectInfo
import effectinfo.BroadcastStyle

data class GiftUnlockHeadlineEntity(
    override val path: String = "",
    val data: InteractionGiftUnlockNotifyData,
    override val priority: String = BroadcastStyle.defaultPriority(),
    override val timeoutMS: Long = 5000,
) : BaseEffectInfo<GiftUnlockHeadlineEffectView>() {
    /**
     * Only constructs the view; data is not handed to it in this method.
     */
    override fun createView(
        ctx: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ): GiftUnlockHeadlineEffectView {
        return GiftUnlockHeadlineEffectView(ctx, attrs, defStyleAttr)
    }
}
