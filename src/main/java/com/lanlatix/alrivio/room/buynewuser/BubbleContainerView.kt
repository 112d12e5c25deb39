/*
 * Binds a FragmentContainerView to the given DynamicLayers at layerIndex, adding nothing to
 * IDynamicView.
 */
package com.lanlatix.alrivio.room.buynewuser

import androidx.fragment.app.FragmentContainerView
import com.lanlatix.alrivio.commonui.layout.DynamicLayers
import com.lanlatix.alrivio.commonui.layout.IDynamicView

class BubbleContainerView(layers: DynamicLayers<*, *>, layerIndex: Int) :
    IDynamicView<FragmentContainerView>(
        layers,
        layerIndex
    )
