/*
 * Maps the two ids of the family-logo layer to new views, a WenextSvgaView for the red-packet id
 * and a FamilyLogoView for the logo id, and gives each the LinearLayoutCompat.LayoutParams it is
 * added with. Both methods switch on the same two ids, and any other id throws a layer error built
 * from the id's resource name.
 */
package com.lanlatix.alrivio.room.chatroom.page.chat

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.LinearLayoutCompat

import com.lanlatix.alrivio.commonui.layout.DynamicLayerLayoutParamsNotDefineError
import com.lanlatix.alrivio.commonui.layout.DynamicLayerViewNotDefineError
import com.lanlatix.alrivio.commonui.layout.ViewFactory
import com.lanlatix.alrivio.module.family.view.FamilyLogoView
import com.lanlatix.alrivio.room.R
import com.opensource.svgaplayer.WenextSvgaView
import unitconvert.scaleIntToInt

class ChatFamilyLogoLayerFactory : ViewFactory<LinearLayoutCompat.LayoutParams> {

    @Suppress("UNCHECKED_CAST")
    override fun <V : View> createView(id: Int, context: Context): V {
        return when (id) {
            R.id.id_chat_room_red_packet_view -> WenextSvgaView(context)
            R.id.id_chat_room_family_logo_view -> FamilyLogoView(context)
            else -> throw DynamicLayerViewNotDefineError(context.resources.getResourceName(id))
        } as V
    }

    override fun createLayoutParams(id: Int, context: Context): LinearLayoutCompat.LayoutParams {
        return when (id) {
            R.id.id_chat_room_red_packet_view -> LinearLayoutCompat.LayoutParams(68.scaleIntToInt(),68.scaleIntToInt()).apply {
                topMargin = 60.scaleIntToInt()
            }
            R.id.id_chat_room_family_logo_view -> LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                marginEnd = 20.scaleIntToInt()
            }
            else -> throw DynamicLayerLayoutParamsNotDefineError(context.resources.getResourceName(id))
        }
    }

}
