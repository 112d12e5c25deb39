package com.lanlatix.alrivio.module.gift.effect

import android.view.ViewGroup
import com.lanlatix.frame.commonui.fresco.NetworkImageView

/**
 * Reuses the gift icon views of [StaticGiftEffectLayout]: [obtain] gives a kept view (or a new
 * one in the parent's context), [recycle] keeps a view for later, up to [maxSize] of them.
 */
class NetworkImageViewPool(private val maxSize: Int) {
    private val views = ArrayDeque<NetworkImageView>()

    fun obtain(parent: ViewGroup): NetworkImageView = views.removeFirstOrNull() ?: NetworkImageView(parent.context)

    fun recycle(view: NetworkImageView) {
        (view.parent as? ViewGroup)?.removeView(view)
        view.animate().cancel()
        if (views.size < maxSize && view !in views) views.addLast(view)
    }
}
