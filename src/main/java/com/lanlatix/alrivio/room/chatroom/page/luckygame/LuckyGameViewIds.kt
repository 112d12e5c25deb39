/*
 * Groups the lucky game room's layer view ids into four arrays held by one singleton, so the page
 * and its layer factories refer to the same id sets. rankMusicViewIds holds exactly the five ids
 * that LuckyGameEntranceLayerFactory can build. familyRedPacketViewIds holds exactly the three
 * that LuckyGameSideLayerFactory can build. An id added to either array therefore also needs a
 * case in both methods of the matching factory.
 */
package com.lanlatix.alrivio.room.chatroom.page.luckygame

object LuckyGameViewIds {

    /**
     * The largest group, 21 ids covering danmaku, PK, effect, gift, notice and result panel
     * layers. The gift notice id here is the one LuckyGameRoomGiftComp binds its send gift notice
     * view to.
     */
    val mainViewIds = intArrayOf(
        com.lanlatix.alrivio.room.R.id.id_chat_room_danmaku_view,
        com.lanlatix.alrivio.room.R.id.id_chat_room_room_pk_view,
        com.lanlatix.alrivio.room.R.id.id_chat_room_room_pk_anim_view,
        com.lanlatix.alrivio.room.R.id.id_chat_room_car_effect_view,
        com.lanlatix.alrivio.room.R.id.id_chat_room_single_pk_view,
        com.lanlatix.alrivio.room.R.id.id_chat_room_treasure_gift_view,
        com.lanlatix.alrivio.room.R.id.id_chat_room_chat_ai_view,
        com.lanlatix.alrivio.room.R.id.id_chat_room_game_pk_view,
        com.lanlatix.alrivio.room.R.id.id_chat_room_gift_effect_view,
        com.lanlatix.alrivio.room.R.id.id_chat_room_gift_static_effect_view,
        com.lanlatix.alrivio.room.R.id.id_chat_room_gift_combo_view,
        com.lanlatix.alrivio.room.R.id.id_chat_room_gift_combo_jackpot_view,
        com.lanlatix.alrivio.room.R.id.id_chat_room_gift_notice_view,
        com.lanlatix.alrivio.room.R.id.id_chat_room_gift_banner_view,
        com.lanlatix.alrivio.room.R.id.id_chat_room_reward_view,
        com.lanlatix.alrivio.room.R.id.id_chat_room_headline_view,
        com.lanlatix.alrivio.room.R.id.id_chat_room_enter_effect_view,
        com.lanlatix.alrivio.room.R.id.id_chat_room_buy_new_user_notify,
        com.lanlatix.alrivio.room.R.id.id_chat_room_gifter_battle_start_view,
        com.lanlatix.alrivio.room.R.id.id_chat_room_gifter_battle_result_view,
        com.lanlatix.alrivio.room.R.id.id_lucky_game_room_result_panel_view,
    )

    val rankMusicViewIds = intArrayOf(
        com.lanlatix.alrivio.room.R.id.id_chat_room_rank_entrance_view,
        com.lanlatix.alrivio.room.R.id.id_chat_room_music_view,
        com.lanlatix.alrivio.room.R.id.id_chat_room_activity_timer_view,
        com.lanlatix.alrivio.room.R.id.id_chat_room_mic_charm_pk_view,
        com.lanlatix.alrivio.room.R.id.id_lucky_game_room_result_entrance_view,
    )

    val familyRedPacketViewIds = intArrayOf(
        com.lanlatix.alrivio.room.R.id.id_chat_room_family_logo_view,
        com.lanlatix.alrivio.room.R.id.id_chat_room_red_packet_view,
        com.lanlatix.alrivio.room.R.id.id_chat_room_red_packet_rain_view,
    )

    /**
     * Three ids, none of which has a case in either of the two factories in this package.
     */
    val activityWidgetViewIds = intArrayOf(
        com.lanlatix.alrivio.room.R.id.id_chat_room_activity_view,
        com.lanlatix.alrivio.room.R.id.id_lucky_game_entrance_view,
        com.lanlatix.alrivio.room.R.id.id_chat_room_widget_view,
    )
}
