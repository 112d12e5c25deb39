/*
 * Holds what one big-win gift effect needs: the sender's avatar and name, the gift icon, name and
 * count, the lottery ratio and coins won, and playback options. It builds a BigWinGiftEffectView
 * for display. By default it plays once, unmuted and fit-centred, with BroadcastStyle's default
 * priority and a 15000 ms timeout.
 */
package com.lanlatix.alrivio.module.gift.effect

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import effectcallback.EffectCallback
import effectinfo.BaseEffectInfo
import effectinfo.BroadcastStyle

data class BigWinGiftEffectEntity(
    override val path: String,
    val avatarUrl: String,
    val userName: String,
    val giftIconUrl: String,
    val giftName: String,
    val giftCount: Int,
    val lotteryRatio: Int,
    val lotteryCoins: Long,
    val roomName: String? = null,
    val scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER,
    val mute: Boolean = false,
    val loop: Int = 1,
    override val priority: String = BroadcastStyle.defaultPriority(),
    override val playListener: EffectCallback? = null,
    override val timeoutMS: Long = 15000
) : BaseEffectInfo<BigWinGiftEffectView>() {
    companion object {}

    /**
     * Only constructs the view from the given context and attributes; none of this entity's fields
     * are passed in here.
     */
    override fun createView(
        ctx: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ): BigWinGiftEffectView {
        return BigWinGiftEffectView(ctx, attrs, defStyleAttr)
    }
}
