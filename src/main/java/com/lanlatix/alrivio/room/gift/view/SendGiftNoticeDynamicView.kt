/*
 * Sets up the gift notice layout once when the dynamic layer creates it: no clipping, three
 * expected channels, zero top margin for the first, and an 8-unit start padding.
 */
package com.lanlatix.alrivio.room.gift.view

import com.lanlatix.alrivio.commonui.layout.DynamicLayers
import com.lanlatix.alrivio.commonui.layout.IDynamicView
import com.lanlatix.alrivio.module.gift.widget.SendGiftNoticeLayout
import unitconvert.UnitConverter

class SendGiftNoticeDynamicView(dynamicLayers: DynamicLayers<*, *>, layerId: Int) : IDynamicView<SendGiftNoticeLayout>(dynamicLayers, layerId) {
    override fun onViewCreated(view: SendGiftNoticeLayout) {
        view.run {
            clipChildren = false
            clipToPadding = false
            setExpectChannelCount(3)
            setMarginTopForFirst(0f)
            setPaddingRelative(UnitConverter.scaleIntToInt(8), 0, 0, 0)
        }
    }
}
