/*
 * Builds the room activity view and its LinearLayoutCompat placement for the single activity layer
 * id. Any other id makes either method throw an error carrying the resource name.
 */
package com.lanlatix.alrivio.room.migrab

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.lanlatix.alrivio.commonui.layout.DynamicLayerLayoutParamsNotDefineError
import com.lanlatix.alrivio.commonui.layout.DynamicLayerViewNotDefineError
import com.lanlatix.alrivio.commonui.layout.ViewFactory
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.activity.RoomActivityView

class RoomActivityLayerFactory : ViewFactory<LinearLayoutCompat.LayoutParams> {

    /**
     * The cast to V is unchecked, so the caller must request RoomActivityView or one of its
     * supertypes.
     */
    override fun <V : View> createView(viewId: Int, context: Context): V {
        return when (viewId) {
            R.id.id_chat_room_activity_view -> RoomActivityView(context)
            else -> throw DynamicLayerViewNotDefineError(context.resources.getResourceName(viewId))
        } as V
    }

    override fun createLayoutParams(viewId: Int, context: Context): LinearLayoutCompat.LayoutParams {
        return when (viewId) {
            // Wraps its content and is aligned to the end edge of the linear layout.
            R.id.id_chat_room_activity_view -> LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT
            ).apply { gravity = Gravity.END }
            else -> throw DynamicLayerLayoutParamsNotDefineError(context.resources.getResourceName(viewId))
        }
    }
}
