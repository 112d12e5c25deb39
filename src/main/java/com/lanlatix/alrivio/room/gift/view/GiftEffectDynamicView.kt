/*
 * Declares a dynamic-layer view holder typed to DynamicGiftEffectLayout, handing its layers
 * container and layer id straight to IDynamicView.
 */
package com.lanlatix.alrivio.room.gift.view

import com.lanlatix.alrivio.commonui.layout.DynamicLayers
import com.lanlatix.alrivio.commonui.layout.IDynamicView
import com.lanlatix.alrivio.module.gift.effect.DynamicGiftEffectLayout

class GiftEffectDynamicView(dynamicLayers: DynamicLayers<*, *>, layerId: Int) : IDynamicView<DynamicGiftEffectLayout>(dynamicLayers, layerId)
