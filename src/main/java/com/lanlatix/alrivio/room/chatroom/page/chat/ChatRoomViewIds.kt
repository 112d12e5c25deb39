/*
 * Keeps four IntArrays of R.id values, created once when the object is first accessed.
 * musicViewIds holds exactly the four ids ChatSpreadLayerFactory builds, and familyViewIds holds
 * the two ids ChatFamilyLogoLayerFactory builds.
 */
package com.lanlatix.alrivio.room.chatroom.page.chat

import com.lanlatix.alrivio.room.R

// View ids grouped by the layer they are dynamically added to
object ChatRoomViewIds {
    /**
     * Twenty ids, the largest group, and none of them appears in any of the other three arrays.
     */
    val effectViewIds = intArrayOf(
        R.id.id_chat_room_room_pk_view,
        R.id.id_chat_room_room_pk_anim_view,
        R.id.id_chat_room_car_effect_view,
        R.id.id_chat_room_single_pk_view,
        R.id.id_chat_room_treasure_gift_view,
        R.id.id_chat_room_chat_ai_view,
        R.id.id_chat_room_red_packet_rain_view,
        R.id.id_chat_room_game_pk_view,
        R.id.id_chat_room_gift_effect_view,
        R.id.id_chat_room_gift_static_effect_view,
        R.id.id_chat_room_gift_combo_view,
        R.id.id_chat_room_gift_combo_jackpot_view,
        R.id.id_chat_room_gift_notice_view,
        R.id.id_chat_room_gift_banner_view,
        R.id.id_chat_room_reward_view,
        R.id.id_chat_room_headline_view,
        R.id.id_chat_room_enter_effect_view,
        R.id.id_chat_room_buy_new_user_notify,
        R.id.id_chat_room_gifter_battle_start_view,
        R.id.id_chat_room_gifter_battle_result_view
    )

    /**
     * The order here differs from the when order in ChatSpreadLayerFactory, but that factory looks
     * ids up by value, so it does not depend on this order.
     */
    val musicViewIds = intArrayOf(R.id.id_chat_room_music_view, R.id.id_chat_room_rank_entrance_view, R.id.id_chat_room_activity_timer_view, R.id.id_chat_room_mic_charm_pk_view)
    val familyViewIds = intArrayOf(R.id.id_chat_room_family_logo_view, R.id.id_chat_room_red_packet_view)
    val widgetViewIds = intArrayOf(R.id.id_chat_room_activity_view, R.id.id_chat_room_widget_view, R.id.id_lucky_game_entrance_view)
}
