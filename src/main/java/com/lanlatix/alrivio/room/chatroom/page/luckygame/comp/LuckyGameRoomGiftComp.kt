/*
 * Specialises RoomGiftComp for the lucky game room by supplying its own send gift notice view,
 * bound to the gift notice layer id in the given DynamicLayers.
 */
package com.lanlatix.alrivio.room.chatroom.page.luckygame.comp

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.alrivio.commonui.layout.DynamicLayers
import com.lanlatix.alrivio.commonui.layout.IDynamicView
import com.lanlatix.alrivio.module.gift.widget.SendGiftNoticeLayout
import com.lanlatix.alrivio.room.gift.view.RoomGiftComp
import com.lanlatix.frame.base.LazyFactory
import unitconvert.UnitConverter

class LuckyGameRoomGiftComp(lifecycleOwner: LifecycleOwner, dynamicLayers: DynamicLayers<*, *>, defaultGiftTargetView: View, getSeatViewBy: (seatIndex: Long) -> View?) : RoomGiftComp(lifecycleOwner, dynamicLayers, defaultGiftTargetView, getSeatViewBy) {

    /**
     * Created through LazyFactory.create and read via value in provideSendGiftNoticeView. The
     * onViewCreated override sets up the SendGiftNoticeLayout: it turns off child and padding
     * clipping, passes 3 as the expected channel count, adds a start padding scaled from 8 and
     * sets myChannelEnable to false.
     */
    private val sendGiftNoticeView = LazyFactory.create {
        object : IDynamicView<SendGiftNoticeLayout>(dynamicLayers, com.lanlatix.alrivio.room.R.id.id_chat_room_gift_notice_view) {
            override fun onViewCreated(view: SendGiftNoticeLayout) {
                view.setClipChildren(false)
                view.setClipToPadding(false)
                view.setMarginTopForFirst(UnitConverter.intToFloat(5))
                view.setExpectChannelCount(3)
                view.setPaddingRelative(UnitConverter.scaleIntToInt(8), 0, 0, 0)
                view.myChannelEnable = false
            }
        }
    }

    override fun provideSendGiftNoticeView(): IDynamicView<SendGiftNoticeLayout> {
        return sendGiftNoticeView.value
    }
}
