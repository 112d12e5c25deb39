/*
 * Builds the two views of the room-activity layer, RoomActivityView and RoomWidgetView, and their
 * LinearLayoutCompat.LayoutParams. Both views get the same params: wrap-content width, a scaled 95
 * height and centre gravity. Any other id throws a layer error named after the id's resource.
 */
package com.lanlatix.alrivio.room.chatroom.page.luckygame

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.LinearLayoutCompat

import com.lanlatix.alrivio.commonui.layout.DynamicLayerLayoutParamsNotDefineError
import com.lanlatix.alrivio.commonui.layout.DynamicLayerViewNotDefineError
import com.lanlatix.alrivio.commonui.layout.ViewFactory
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.activity.RoomActivityView
import com.lanlatix.alrivio.room.roomwidget.RoomWidgetView
import unitconvert.scaleIntToInt

class RoomActivityLayerFactory : ViewFactory<LinearLayoutCompat.LayoutParams> {

    @Suppress("UNCHECKED_CAST")
    override fun <V : View> createView(id: Int, context: Context): V {
        return when (id) {
            R.id.id_chat_room_activity_view -> RoomActivityView(context)
            R.id.id_chat_room_widget_view -> RoomWidgetView(context)
            else -> throw DynamicLayerViewNotDefineError(context.resources.getResourceName(id))
        } as V
    }

    override fun createLayoutParams(id: Int, context: Context): LinearLayoutCompat.LayoutParams {
        return when (id) {
            // As layout gravity in a LinearLayoutCompat, CENTER acts only on the axis across the
            // layout's orientation, for example vertical centring inside a horizontal row, because
            // the layout itself hands out space along its orientation.
            R.id.id_chat_room_activity_view -> LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 95.scaleIntToInt()).apply {
                gravity = Gravity.CENTER
            }
            R.id.id_chat_room_widget_view -> LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 95.scaleIntToInt()).apply {
                gravity = Gravity.CENTER
            }
            else -> throw DynamicLayerLayoutParamsNotDefineError(context.resources.getResourceName(id))
        }
    }

}
