/*
 * Builds the views and LinearLayoutCompat parameters for three side layer ids, the ones listed in
 * LuckyGameViewIds.familyRedPacketViewIds. As in the entrance factory, createView and
 * createLayoutParams must cover the same ids, because an id missing from either makes that call
 * throw with the id's resource name. The red packet id is served by a plain WenextSvgaView, while
 * the rain and family logo ids get their own view classes. Each call builds a new object and keeps
 * no state.
 */
package com.lanlatix.alrivio.room.chatroom.page.luckygame

import android.content.Context
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.lanlatix.alrivio.commonui.layout.DynamicLayerLayoutParamsNotDefineError
import com.lanlatix.alrivio.commonui.layout.DynamicLayerViewNotDefineError
import com.lanlatix.alrivio.commonui.layout.ViewFactory
import com.lanlatix.alrivio.module.family.view.FamilyLogoView
import com.lanlatix.alrivio.room.game.redpacket.entry.RedPacketRainEntryView
import com.opensource.svgaplayer.WenextSvgaView
import unitconvert.UnitConverter

class LuckyGameSideLayerFactory : ViewFactory<LinearLayoutCompat.LayoutParams> {

    @Suppress("UNCHECKED_CAST")
    override fun <V : View> createView(layerId: Int, context: Context): V {
        return when (layerId) {
            com.lanlatix.alrivio.room.R.id.id_chat_room_red_packet_view -> WenextSvgaView(context)
            com.lanlatix.alrivio.room.R.id.id_chat_room_red_packet_rain_view -> RedPacketRainEntryView(context)
            com.lanlatix.alrivio.room.R.id.id_chat_room_family_logo_view -> FamilyLogoView(context)
            else -> throw DynamicLayerViewNotDefineError(context.resources.getResourceName(layerId))
        } as V
    }

    override fun createLayoutParams(layerId: Int, context: Context): LinearLayoutCompat.LayoutParams {
        return when (layerId) {
            // Both red packet entries share a 50 by 50 scaled size and an end margin scaled from
            // -12. They differ only in top margin, scaled from -24 here and from -14 for the rain
            // entry.
            com.lanlatix.alrivio.room.R.id.id_chat_room_red_packet_view -> LinearLayoutCompat.LayoutParams(
                UnitConverter.scaleIntToInt(50),
                UnitConverter.scaleIntToInt(50),
            ).apply {
                topMargin = UnitConverter.scaleIntToInt(-24)
                marginEnd = UnitConverter.scaleIntToInt(-12)
            }
            com.lanlatix.alrivio.room.R.id.id_chat_room_red_packet_rain_view -> LinearLayoutCompat.LayoutParams(
                UnitConverter.scaleIntToInt(50),
                UnitConverter.scaleIntToInt(50),
            ).apply {
                topMargin = UnitConverter.scaleIntToInt(-14)
                marginEnd = UnitConverter.scaleIntToInt(-12)
            }
            // The family logo sizes to its content. Its end margin is set explicitly from
            // UnitConverter.scaleIntToInt(0) rather than left at the default.
            com.lanlatix.alrivio.room.R.id.id_chat_room_family_logo_view -> LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
            ).apply {
                marginEnd = UnitConverter.scaleIntToInt(0)
            }
            else -> throw DynamicLayerLayoutParamsNotDefineError(context.resources.getResourceName(layerId))
        }
    }
}
