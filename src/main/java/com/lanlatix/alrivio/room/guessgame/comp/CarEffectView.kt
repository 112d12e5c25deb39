/*
 * Ties an EffectView slot to one layer id of a DynamicLayers container, adding nothing beyond what
 * IDynamicView provides.
 */
package com.lanlatix.alrivio.room.guessgame.comp

import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.alrivio.commonui.layout.DynamicLayers
import com.lanlatix.alrivio.commonui.layout.IDynamicView

class CarEffectView(layers: DynamicLayers<*, *>, layerId: Int)
    : IDynamicView<EffectView>(layers, layerId)
