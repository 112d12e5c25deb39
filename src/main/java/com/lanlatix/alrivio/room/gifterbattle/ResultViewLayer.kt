/*
 * Ties the gifter battle result view type to a layer id in the dynamic layers.
 */
package com.lanlatix.alrivio.room.gifterbattle

import com.lanlatix.alrivio.commonui.layout.DynamicLayers
import com.lanlatix.alrivio.commonui.layout.IDynamicView

class ResultViewLayer(
    layers: DynamicLayers<*, *>,
    layerId: Int,
) : IDynamicView<GifterBattleResultView>(layers, layerId)
