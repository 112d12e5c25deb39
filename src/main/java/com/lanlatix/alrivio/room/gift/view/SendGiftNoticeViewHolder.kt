/*
 * Configures a SendGiftNoticeLayout once it is created in its DynamicLayers layer. Children may
 * draw outside its bounds and padding, it expects three channels, and it gets 8 scaled units of
 * start padding.
 */
package com.lanlatix.alrivio.room.gift.view

import com.lanlatix.alrivio.commonui.layout.DynamicLayers
import com.lanlatix.alrivio.commonui.layout.IDynamicView
import com.lanlatix.alrivio.module.gift.widget.SendGiftNoticeLayout
import unitconvert.UnitConverter

class SendGiftNoticeViewHolder(layers: DynamicLayers<*, *>, layerId: Int) :
    IDynamicView<SendGiftNoticeLayout>(layers, layerId) {

    override fun onViewCreated(view: SendGiftNoticeLayout) {
        view.apply {
            clipChildren = false
            clipToPadding = false
            setExpectChannelCount(3)
            // Relative padding sits on the start edge, so it moves to the right side in
            // right-to-left layouts.
            setPaddingRelative(UnitConverter.scaleIntToInt(8), 0, 0, 0)
        }
    }
}
