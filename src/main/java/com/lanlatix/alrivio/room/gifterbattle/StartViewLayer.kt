/*
 * Ties the gifter battle start view type to a layer id in the dynamic layers.
 */
package com.lanlatix.alrivio.room.gifterbattle

import com.lanlatix.alrivio.commonui.layout.DynamicLayers
import com.lanlatix.alrivio.commonui.layout.IDynamicView

class StartViewLayer(
    layers: DynamicLayers<*, *>,
    layerId: Int,
) : IDynamicView<GifterBattleStartView>(layers, layerId)
