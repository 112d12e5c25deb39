/*
 * Builds the four views of the spread layer, ActivityTimerView, MusicView, NorsaRaPKView and
 * RankEntranceView, as a new instance on each call. createLayoutParams gives all four the same
 * wrap-content SpreadLinearLayout.LayoutParams with no margins or gravity. Their placement
 * therefore depends on the parent layout and on each view's own measured size. Any other id throws
 * a layer error named after the id's resource.
 */
package com.lanlatix.alrivio.room.chatroom.page.chat

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.lanlatix.alrivio.commonui.layout.DynamicLayerLayoutParamsNotDefineError
import com.lanlatix.alrivio.commonui.layout.DynamicLayerViewNotDefineError
import com.lanlatix.alrivio.commonui.layout.ViewFactory
import com.lanlatix.alrivio.commonui.widget.SpreadLinearLayout
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.activity.ActivityTimerView
import com.lanlatix.alrivio.room.miccharmpk.NorsaRaPKView
import com.lanlatix.alrivio.room.music.MusicView
import com.lanlatix.alrivio.room.rank.comp.RankEntranceView

class ChatSpreadLayerFactory : ViewFactory<SpreadLinearLayout.LayoutParams> {

    @Suppress("UNCHECKED_CAST")
    override fun <V : View> createView(id: Int, context: Context): V {
        return when (id) {
            R.id.id_chat_room_activity_timer_view -> ActivityTimerView(context)
            R.id.id_chat_room_music_view -> MusicView(context)
            R.id.id_chat_room_mic_charm_pk_view -> NorsaRaPKView(context)
            R.id.id_chat_room_rank_entrance_view -> RankEntranceView(context)
            else -> throw DynamicLayerViewNotDefineError(context.resources.getResourceName(id))
        } as V
    }

    override fun createLayoutParams(id: Int, context: Context): SpreadLinearLayout.LayoutParams {
        // Returning the SpreadLinearLayout params subclass lets a parent of that type take them as
        // they are when the view is added, instead of converting them.
        return when (id) {
            R.id.id_chat_room_activity_timer_view -> SpreadLinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            R.id.id_chat_room_music_view -> SpreadLinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            R.id.id_chat_room_mic_charm_pk_view -> SpreadLinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            R.id.id_chat_room_rank_entrance_view -> SpreadLinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            else -> throw DynamicLayerLayoutParamsNotDefineError(context.resources.getResourceName(id))
        }
    }

}
