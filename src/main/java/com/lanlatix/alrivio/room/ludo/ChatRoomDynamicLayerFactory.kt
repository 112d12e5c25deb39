/*
 * Builds the overlay views and their ConstraintLayout placement for a fixed set of chat room layer
 * ids, throwing an error that names the resource for any other id. createView and
 * createLayoutParams switch on the same ids, so a layer needs a branch in both methods; one
 * missing from either throws when it is requested. Most layers use width and height 0 with
 * constraints on opposite sides, which in ConstraintLayout means match constraints: the view
 * stretches between its anchors. The anchors are the parent, the room bottom bar and safe_area_cl,
 * which must exist in the same ConstraintLayout.
 */
package com.lanlatix.alrivio.room.ludo

import android.content.Context
import android.view.View
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.effect.view.WeAnimView
import com.lanlatix.alrivio.commonui.layout.DynamicLayerLayoutParamsNotDefineError
import com.lanlatix.alrivio.commonui.layout.DynamicLayerViewNotDefineError
import com.lanlatix.alrivio.commonui.layout.ViewFactory
import com.lanlatix.alrivio.module.gift.effect.DynamicGiftEffectLayout
import com.lanlatix.alrivio.module.gift.effect.StaticGiftEffectLayout
import com.lanlatix.alrivio.module.gift.view.SendGiftComboView
import com.lanlatix.alrivio.module.gift.widget.SendGiftNoticeLayout
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.game.redpacket.entry.RedPacketRainEntryView
import com.opensource.svgaplayer.WenextSvgaView
import unitconvert.UnitConverter

/**
 * <p> 房间内动态View的创建器，通过这个工厂创建房间内需要动态创建的View <p>
 */
class ChatRoomDynamicLayerFactory : ViewFactory<ConstraintLayout.LayoutParams> {
    /**
     * The caller chooses V and the result is cast to it without a check, so asking for the wrong
     * type for an id fails with a ClassCastException where the caller uses the view, not here.
     */
    override fun <V : View> createView(id: Int, context: Context): V {
        val v: View = when (id) {
            R.id.id_chat_room_gift_combo_view -> SendGiftComboView(context)
            R.id.id_chat_room_gift_notice_view -> SendGiftNoticeLayout(context)
            R.id.id_chat_room_gift_effect_view -> DynamicGiftEffectLayout(context)
            R.id.id_chat_room_gift_static_effect_view -> StaticGiftEffectLayout(context)
            // The banner and car ids both give an EffectView. Only their layout params differ: the
            // banner is a 36-high strip and the car layer fills the parent.
            R.id.id_chat_room_gift_banner_view -> EffectView(context)
            R.id.id_chat_room_car_effect_view -> EffectView(context)
            R.id.id_chat_room_enter_effect_view -> WeAnimView(context)
            R.id.id_chat_room_red_packet_view -> WenextSvgaView(context)
            R.id.id_chat_room_red_packet_rain_view -> RedPacketRainEntryView(context)
            else -> throw DynamicLayerViewNotDefineError(context.resources.getResourceName(id))
        }
        return v as V
    }

    /**
     * Every size and margin goes through UnitConverter, so the numbers here are the values before
     * conversion, not raw pixels.
     */
    override fun createLayoutParams(@IdRes id: Int, context: Context): ConstraintLayout.LayoutParams {
        val p: ConstraintLayout.LayoutParams = when (id) {
            // The view has no start or top constraint, so it sits in the bottom-end corner: flush
            // with the parent end minus an 8 margin, and 4 above the bottom bar.
            R.id.id_chat_room_gift_combo_view -> ConstraintLayout.LayoutParams(UnitConverter.scaleIntToInt(100), UnitConverter.scaleIntToInt(100)).apply {
                // 底部在底部栏上方的 4dp
                marginEnd = UnitConverter.scaleIntToInt(8)
                bottomMargin = UnitConverter.scaleIntToInt(4)
                bottomToTop = R.id.id_room_bottom_bar
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
            // Fills the space between the bottom of safe_area_cl and the top of the bottom bar,
            // across the full width.
            R.id.id_chat_room_gift_notice_view -> ConstraintLayout.LayoutParams(0, 0).apply {
                // 顶部在房间头部无视图区域下方
                // 底部在底部栏上方
                // 左右铺满父布局
                topToBottom = R.id.safe_area_cl
                bottomToTop = R.id.id_room_bottom_bar
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
            R.id.id_chat_room_gift_effect_view -> ConstraintLayout.LayoutParams(0, 0).apply {
                // 上下左右都铺满父布局
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
            R.id.id_chat_room_gift_static_effect_view -> ConstraintLayout.LayoutParams(0, 0).apply {
                // 上下左右都铺满父布局
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
            // Width 0 with start and end tied to the parent gives full width; only the height of
            // 36 is fixed.
            R.id.id_chat_room_gift_banner_view -> ConstraintLayout.LayoutParams(0, UnitConverter.scaleIntToInt(36)).apply {
                // 顶部在房间页面顶部偏下9dp
                topMargin = UnitConverter.scaleIntToInt(9)
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
            R.id.id_chat_room_car_effect_view -> ConstraintLayout.LayoutParams(0, 0).apply {
                // 上下左右都铺满父布局
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
            R.id.id_chat_room_enter_effect_view -> ConstraintLayout.LayoutParams(0, 0).apply {
                // 上下左右都铺满父布局
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
            R.id.id_chat_room_red_packet_view -> ConstraintLayout.LayoutParams(UnitConverter.scaleIntToInt(68), UnitConverter.scaleIntToInt(68)).apply {
                // This margin is fractional (7.5), so it uses floatToInt instead of scaleIntToInt.
                marginStart = UnitConverter.floatToInt(7.5f)
                topToTop = R.id.safe_area_cl
            }
            R.id.id_chat_room_red_packet_rain_view -> ConstraintLayout.LayoutParams(UnitConverter.scaleIntToInt(62), UnitConverter.scaleIntToInt(62)).apply {
                topToTop = R.id.safe_area_cl
                marginStart = UnitConverter.scaleIntToInt(10)
                // This 68 top margin equals the 68 size of the red packet view, which is also
                // top-aligned to safe_area_cl, so this entry starts where that view ends.
                topMargin = UnitConverter.scaleIntToInt(68)
            }
            else -> throw DynamicLayerLayoutParamsNotDefineError(context.resources.getResourceName(id))
        }
        return p
    }
}
