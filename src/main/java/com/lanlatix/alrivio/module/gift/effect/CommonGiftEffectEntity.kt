/*
 * Describes a common gift animation from one sender to a set of receivers. It holds the gift image
 * path, its size in px, the sender and receiver uids, and functions that resolve uids to views and
 * return window coordinates. Because these lookups are functions, views and positions are resolved
 * when the view invokes them, not when the entity is built. createView builds a
 * CommonGiftEffectView, and the timeout defaults to 6000 ms.
 */
package com.lanlatix.alrivio.module.gift.effect

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.lanlatix.alrivio.room.gift.effect.CommonGiftEffectView
import effectinfo.BaseEffectInfo
import effectinfo.BroadcastStyle

/**
 * Properties declared in the body, such as the aliases below, are not part of the generated
 * equals, hashCode, toString or copy.
 */
data class CommonGiftEffectEntity(
    override val path: String,
    /**
     * 礼物图标尺寸，单位px
     */
    val giftImgSizePx: Int,
    val fromUid: Long,
    val toUidSet: Set<Long>,
    val startView: (Long) -> View,
    val endViews: (Set<Long>) -> Set<View>,
    val windowLocation: () -> IntArray,
    val windowCenterLocation: () -> IntArray,
    override val priority: String = BroadcastStyle.defaultPriority(),
    override val timeoutMS: Long = 6000L
) : BaseEffectInfo<CommonGiftEffectView>() {
    // The names CommonGiftEffectView reads them by.
    val imageUrl: String get() = path
    val giftSize: Int get() = giftImgSizePx
    val senderUid: Long get() = fromUid
    val receiverUids: Set<Long> get() = toUidSet
    val findSenderView: (Long) -> View get() = startView
    val findReceiverViews: (Set<Long>) -> Set<View> get() = endViews
    val containerLocation: () -> IntArray get() = windowLocation
    val targetLocation: () -> IntArray get() = windowCenterLocation

    override fun createView(
        ctx: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ): CommonGiftEffectView {
        return CommonGiftEffectView(ctx, attrs, defStyleAttr)
    }
}
