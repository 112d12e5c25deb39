/*
 * Builds the views and LinearLayoutCompat layout parameters for five layer ids of the lucky game
 * room, the same five listed in LuckyGameViewIds.rankMusicViewIds. A caller passes a layer id to
 * createView to get the view and to createLayoutParams to get its parameters. Both methods switch
 * over the same id set, so an id added to one must be added to the other, or the second call
 * throws. Neither method keeps state, so each call returns a new object.
 */
package com.lanlatix.alrivio.room.chatroom.page.luckygame

import android.content.Context
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.lanlatix.alrivio.commonui.layout.DynamicLayerLayoutParamsNotDefineError
import com.lanlatix.alrivio.commonui.layout.DynamicLayerViewNotDefineError
import com.lanlatix.alrivio.commonui.layout.ViewFactory
import com.lanlatix.alrivio.room.activity.ActivityTimerView
import com.lanlatix.alrivio.room.miccharmpk.NorsaRaPKView
import com.lanlatix.alrivio.room.jaldevik.luckygame.comp.LuckyGameRoomResultView
import com.lanlatix.alrivio.room.music.MusicView
import com.lanlatix.alrivio.room.rank.comp.RankEntranceView
import unitconvert.UnitConverter

class LuckyGameEntranceLayerFactory : ViewFactory<LinearLayoutCompat.LayoutParams> {

    /**
     * The result is cast to the caller's V without a runtime check, because of type erasure.
     * Asking for a type other than the one built here therefore fails later, where the caller
     * first uses the result as V. An id not listed throws DynamicLayerViewNotDefineError carrying
     * that id's resource name.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <V : View> createView(layerId: Int, context: Context): V {
        return when (layerId) {
            com.lanlatix.alrivio.room.R.id.id_chat_room_activity_timer_view -> ActivityTimerView(context)
            com.lanlatix.alrivio.room.R.id.id_chat_room_music_view -> MusicView(context)
            com.lanlatix.alrivio.room.R.id.id_chat_room_mic_charm_pk_view -> NorsaRaPKView(context)
            com.lanlatix.alrivio.room.R.id.id_chat_room_rank_entrance_view -> RankEntranceView(context)
            com.lanlatix.alrivio.room.R.id.id_lucky_game_room_result_entrance_view -> LuckyGameRoomResultView(context)
            else -> throw DynamicLayerViewNotDefineError(context.resources.getResourceName(layerId))
        } as V
    }

    /**
     * Four ids get WRAP_CONTENT in both dimensions. Only the lucky game result entrance gets a
     * fixed square, with both sides from UnitConverter.scaleIntToInt(24). An id not listed throws
     * DynamicLayerLayoutParamsNotDefineError with its resource name.
     */
    override fun createLayoutParams(layerId: Int, context: Context): LinearLayoutCompat.LayoutParams {
        return when (layerId) {
            com.lanlatix.alrivio.room.R.id.id_chat_room_activity_timer_view -> LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
            )
            com.lanlatix.alrivio.room.R.id.id_chat_room_music_view -> LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
            )
            com.lanlatix.alrivio.room.R.id.id_chat_room_mic_charm_pk_view -> LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
            )
            com.lanlatix.alrivio.room.R.id.id_chat_room_rank_entrance_view -> LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
            )
            com.lanlatix.alrivio.room.R.id.id_lucky_game_room_result_entrance_view -> LinearLayoutCompat.LayoutParams(
                UnitConverter.scaleIntToInt(24),
                UnitConverter.scaleIntToInt(24),
            )
            else -> throw DynamicLayerLayoutParamsNotDefineError(context.resources.getResourceName(layerId))
        }
    }
}
