/*
 * Builds the three views of the chat room's linear layer and their LinearLayoutCompat parameters,
 * keyed by view id, in the same way as ChatRoomLayerFactory. createView and createLayoutParams
 * must both know an id, and an unknown id makes either one throw a layer error with the resource
 * name.
 */
package com.lanlatix.alrivio.room.chatroom.page.chat

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.lanlatix.alrivio.commonui.layout.DynamicLayerLayoutParamsNotDefineError
import com.lanlatix.alrivio.commonui.layout.DynamicLayerViewNotDefineError
import com.lanlatix.alrivio.commonui.layout.ViewFactory
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.activity.RoomActivityView
import com.lanlatix.alrivio.room.game.gamestate.LuckyGameEntranceView
import com.lanlatix.alrivio.room.roomwidget.RoomWidgetView
import unitconvert.UnitConverter

class ChatRoomLinearLayerFactory : ViewFactory<LinearLayoutCompat.LayoutParams> {

    /**
     * The unchecked cast returns the view as whatever V the caller asked for, so a wrong expected
     * type fails only where the view is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <V : View> createView(viewId: Int, context: Context): V {
        return when (viewId) {
            R.id.id_chat_room_activity_view -> RoomActivityView(context)
            R.id.id_chat_room_widget_view -> RoomWidgetView(context)
            R.id.id_lucky_game_entrance_view -> LuckyGameEntranceView(context)
            else -> throw DynamicLayerViewNotDefineError(context.resources.getResourceName(viewId))
        } as V
    }

    override fun createLayoutParams(viewId: Int, context: Context): LinearLayoutCompat.LayoutParams {
        return when (viewId) {
            // The activity and widget views keep their content size and, through the child gravity
            // END, align to the end side across the layout's orientation.
            R.id.id_chat_room_activity_view -> {
                LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT).apply {
                    gravity = Gravity.END
                }
            }
            R.id.id_chat_room_widget_view -> {
                LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT).apply {
                    gravity = Gravity.END
                }
            }
            // The lucky game entrance gets a fixed box 65 wide by 75 high in scaled units,
            // centered across the layout's orientation.
            R.id.id_lucky_game_entrance_view -> {
                LinearLayoutCompat.LayoutParams(
                    UnitConverter.scaleIntToInt(65),
                    UnitConverter.scaleIntToInt(75)
                ).apply {
                    gravity = Gravity.CENTER
                }
            }
            else -> throw DynamicLayerLayoutParamsNotDefineError(context.resources.getResourceName(viewId))
        }
    }
}
