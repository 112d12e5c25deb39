/*
 * Holds a StaticGiftEffectLayout under the given view id in the dynamic layers, using
 * IDynamicView's behaviour unchanged.
 */
package com.lanlatix.alrivio.room.gift.view

import androidx.annotation.IdRes
import com.lanlatix.alrivio.commonui.layout.DynamicLayers
import com.lanlatix.alrivio.commonui.layout.IDynamicView
import com.lanlatix.alrivio.module.gift.effect.StaticGiftEffectLayout

class StaticGiftEffectViewHolder(
    layers: DynamicLayers<*, *>,
    @IdRes viewId: Int
) : IDynamicView<StaticGiftEffectLayout>(layers, viewId)
