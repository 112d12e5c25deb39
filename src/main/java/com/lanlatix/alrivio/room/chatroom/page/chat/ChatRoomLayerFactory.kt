/*
 * Builds the dynamic layer views of the chat room page and their ConstraintLayout positions, keyed
 * by view id. A caller obtains a view from createView and its LayoutParams from createLayoutParams
 * for the same id, so every id handled in one must be handled in the other; both currently cover
 * the same twenty ids. An id outside the list makes either method throw a layer error named after
 * the id's resource name.
 */
package com.lanlatix.alrivio.room.chatroom.page.chat

import android.content.Context
import android.view.View
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
import androidx.fragment.app.FragmentContainerView
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.effect.view.WeAnimView
import com.lanlatix.alrivio.commonui.layout.DynamicLayerLayoutParamsNotDefineError
import com.lanlatix.alrivio.commonui.layout.DynamicLayerViewNotDefineError
import com.lanlatix.alrivio.commonui.layout.ViewFactory
import com.lanlatix.alrivio.commonui.widget.InterceptTouchFrameLayout
import com.lanlatix.alrivio.module.gift.effect.DynamicGiftEffectLayout
import com.lanlatix.alrivio.module.gift.effect.StaticGiftEffectLayout
import com.lanlatix.alrivio.module.gift.view.JackpotSendGiftComboView
import com.lanlatix.alrivio.module.gift.view.SendGiftComboView
import com.lanlatix.alrivio.module.gift.widget.SendGiftNoticeLayout
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.chat.ai.ChatAIView
import com.lanlatix.alrivio.room.game.redpacket.entry.RedPacketRainEntryView
import com.lanlatix.alrivio.room.gamepk.RoomGamePkView
import com.lanlatix.alrivio.room.gifterbattle.GifterBattleResultView
import com.lanlatix.alrivio.room.gifterbattle.GifterBattleStartView
import com.lanlatix.alrivio.room.pk.RoomSinglePkView
import com.opensource.svgaplayer.WenextSvgaView
import unitconvert.UnitConverter

class ChatRoomLayerFactory : ViewFactory<LayoutParams> {

    /**
     * The result is cast to whatever V the caller expects; because of erasure, a mismatched type
     * only fails as a ClassCastException where the caller uses the view. Several ids share a
     * class, such as the three EffectView layers, so the id, not the class, tells them apart.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <V : View> createView(viewId: Int, context: Context): V {
        return when (viewId) {
            R.id.id_chat_room_room_pk_view -> InterceptTouchFrameLayout(context)
            R.id.id_chat_room_room_pk_anim_view -> WenextSvgaView(context)
            R.id.id_chat_room_gift_combo_view -> SendGiftComboView(context)
            R.id.id_chat_room_gift_combo_jackpot_view -> JackpotSendGiftComboView(context)
            R.id.id_chat_room_gift_notice_view -> SendGiftNoticeLayout(context)
            R.id.id_chat_room_gift_effect_view -> DynamicGiftEffectLayout(context)
            R.id.id_chat_room_gift_static_effect_view -> StaticGiftEffectLayout(context)
            R.id.id_chat_room_gift_banner_view -> EffectView(context)
            R.id.id_chat_room_car_effect_view -> EffectView(context)
            R.id.id_chat_room_reward_view -> EffectView(context)
            R.id.id_chat_room_treasure_gift_view -> FragmentContainerView(context)
            // Clipping is turned off so the headline content may draw outside the container's
            // bounds and padding.
            R.id.id_chat_room_headline_view -> FragmentContainerView(context).apply {
                clipChildren = false
                clipToPadding = false
            }
            R.id.id_chat_room_enter_effect_view -> WeAnimView(context)
            R.id.id_chat_room_single_pk_view -> RoomSinglePkView(context)
            R.id.id_chat_room_gifter_battle_start_view -> GifterBattleStartView(context)
            R.id.id_chat_room_gifter_battle_result_view -> GifterBattleResultView(context)
            R.id.id_chat_room_chat_ai_view -> ChatAIView(context)
            R.id.id_chat_room_red_packet_rain_view -> RedPacketRainEntryView(context)
            R.id.id_chat_room_game_pk_view -> RoomGamePkView(context)
            R.id.id_chat_room_buy_new_user_notify -> FragmentContainerView(context)
            else -> throw DynamicLayerViewNotDefineError(context.resources.getResourceName(viewId))
        } as V
    }

    /**
     * A width or height of 0 is ConstraintLayout's match-constraint size: the view stretches
     * between its constraints, so a 0 by 0 view tied to all four parent edges fills the parent.
     * Fixed sizes and margins pass through UnitConverter.scaleIntToInt. Anchors such as the chat
     * message, top bar, bottom bar and top-right layout refer to sibling ids in the same parent.
     */
    override fun createLayoutParams(@IdRes viewId: Int, context: Context): LayoutParams {
        return when (viewId) {
            // Full width and content height, top-aligned to the chat message view but raised by 12
            // scaled units through the negative top margin.
            R.id.id_chat_room_room_pk_view -> {
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                    startToStart = LayoutParams.PARENT_ID
                    endToEnd = LayoutParams.PARENT_ID
                    topToTop = R.id.id_room_chat_message
                    topMargin = UnitConverter.scaleIntToInt(-12)
                }
            }
            // A fixed 220 by 100 box centered horizontally; with top and bottom tied to the
            // parent, a vertical bias of 0.4 puts 40% of the free height above it and 60% below,
            // placing it a little above center.
            R.id.id_chat_room_room_pk_anim_view -> {
                LayoutParams(UnitConverter.scaleIntToInt(220), UnitConverter.scaleIntToInt(100)).apply {
                    startToStart = LayoutParams.PARENT_ID
                    endToEnd = LayoutParams.PARENT_ID
                    topToTop = LayoutParams.PARENT_ID
                    bottomToBottom = LayoutParams.PARENT_ID
                    verticalBias = 0.4f
                }
            }
            // An 89 square sitting on the bottom bar, ending 8 before the bottom-right layout's
            // start and 4 above the bar.
            R.id.id_chat_room_gift_combo_view -> {
                LayoutParams(UnitConverter.scaleIntToInt(89), UnitConverter.scaleIntToInt(89)).apply {
                    marginEnd = UnitConverter.scaleIntToInt(8)
                    bottomMargin = UnitConverter.scaleIntToInt(4)
                    bottomToTop = R.id.id_room_bottom_bar
                    endToStart = R.id.id_room_bottom_right_layout
                }
            }
            // Shares the combo view's anchors but is 150 square, and its -38 margins push it 38
            // past both anchors, so it overlaps the bottom bar and the bottom-right layout instead
            // of keeping clear of them.
            R.id.id_chat_room_gift_combo_jackpot_view -> {
                LayoutParams(UnitConverter.scaleIntToInt(150), UnitConverter.scaleIntToInt(150)).apply {
                    marginEnd = UnitConverter.scaleIntToInt(-38)
                    bottomMargin = UnitConverter.scaleIntToInt(-38)
                    bottomToTop = R.id.id_room_bottom_bar
                    endToStart = R.id.id_room_bottom_right_layout
                }
            }
            // Spans the full width and the full height between the top bar and the bottom bar,
            // without covering either bar.
            R.id.id_chat_room_gift_notice_view -> {
                LayoutParams(0, 0).apply {
                    topToBottom = R.id.id_room_top_bar
                    bottomToTop = R.id.id_room_bottom_bar
                    startToStart = LayoutParams.PARENT_ID
                    endToEnd = LayoutParams.PARENT_ID
                }
            }
            // This layer and the static effect, car effect, enter effect and new-user notify
            // layers all fill the whole parent.
            R.id.id_chat_room_gift_effect_view -> {
                LayoutParams(0, 0).apply {
                    topToTop = LayoutParams.PARENT_ID
                    bottomToBottom = LayoutParams.PARENT_ID
                    startToStart = LayoutParams.PARENT_ID
                    endToEnd = LayoutParams.PARENT_ID
                }
            }
            R.id.id_chat_room_gift_static_effect_view -> {
                LayoutParams(0, 0).apply {
                    topToTop = LayoutParams.PARENT_ID
                    bottomToBottom = LayoutParams.PARENT_ID
                    startToStart = LayoutParams.PARENT_ID
                    endToEnd = LayoutParams.PARENT_ID
                }
            }
            // The gift banner is a full-width strip 36 high starting 9 below the parent top, so it
            // covers 9 to 45; the reward strip starts at 52 and covers 52 to 88, leaving a gap of
            // 7 between them.
            R.id.id_chat_room_gift_banner_view -> {
                LayoutParams(0, UnitConverter.scaleIntToInt(36)).apply {
                    topMargin = UnitConverter.scaleIntToInt(9)
                    topToTop = LayoutParams.PARENT_ID
                    startToStart = LayoutParams.PARENT_ID
                    endToEnd = LayoutParams.PARENT_ID
                }
            }
            R.id.id_chat_room_car_effect_view -> {
                LayoutParams(0, 0).apply {
                    topToTop = LayoutParams.PARENT_ID
                    bottomToBottom = LayoutParams.PARENT_ID
                    startToStart = LayoutParams.PARENT_ID
                    endToEnd = LayoutParams.PARENT_ID
                }
            }
            R.id.id_chat_room_reward_view -> {
                LayoutParams(0, UnitConverter.scaleIntToInt(36)).apply {
                    topMargin = UnitConverter.scaleIntToInt(52)
                    startToStart = LayoutParams.PARENT_ID
                    endToEnd = LayoutParams.PARENT_ID
                    topToTop = LayoutParams.PARENT_ID
                }
            }
            // Full width and 460 high, pinned to the bottom of the parent with no top constraint.
            R.id.id_chat_room_treasure_gift_view -> {
                LayoutParams(0, UnitConverter.scaleIntToInt(460)).apply {
                    startToStart = LayoutParams.PARENT_ID
                    endToEnd = LayoutParams.PARENT_ID
                    bottomToBottom = LayoutParams.PARENT_ID
                }
            }
            // Full width and content height, 32 below the parent top; its container is created
            // with clipping off in createView.
            R.id.id_chat_room_headline_view -> {
                LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {
                    topToTop = LayoutParams.PARENT_ID
                    startToStart = LayoutParams.PARENT_ID
                    endToEnd = LayoutParams.PARENT_ID
                    topMargin = UnitConverter.scaleIntToInt(32)
                }
            }
            R.id.id_chat_room_enter_effect_view -> {
                LayoutParams(0, 0).apply {
                    topToTop = LayoutParams.PARENT_ID
                    bottomToBottom = LayoutParams.PARENT_ID
                    startToStart = LayoutParams.PARENT_ID
                    endToEnd = LayoutParams.PARENT_ID
                }
            }
            // These three ids share one full-parent case, so changing it moves all three.
            R.id.id_chat_room_single_pk_view,
            R.id.id_chat_room_gifter_battle_start_view,
            R.id.id_chat_room_gifter_battle_result_view -> {
                LayoutParams(0, 0).apply {
                    topToTop = LayoutParams.PARENT_ID
                    bottomToBottom = LayoutParams.PARENT_ID
                    startToStart = LayoutParams.PARENT_ID
                    endToEnd = LayoutParams.PARENT_ID
                }
            }
            // The chat AI and red packet entries both hang 20 below the top of the top-right
            // layout, measured from its end edge. The AI view is 56 wide with its end 7 inside
            // that edge, so it spans 7 to 63 from the edge. The red packet is 62 square with its
            // end 56 inside, so it spans 56 to 118.
            R.id.id_chat_room_chat_ai_view -> {
                LayoutParams(UnitConverter.scaleIntToInt(56), LayoutParams.WRAP_CONTENT).apply {
                    topToTop = R.id.id_room_top_right_layout
                    endToEnd = R.id.id_room_top_right_layout
                    topMargin = UnitConverter.scaleIntToInt(20)
                    marginEnd = UnitConverter.scaleIntToInt(7)
                }
            }
            R.id.id_chat_room_red_packet_rain_view -> {
                LayoutParams(UnitConverter.scaleIntToInt(62), UnitConverter.scaleIntToInt(62)).apply {
                    topToTop = R.id.id_room_top_right_layout
                    endToEnd = R.id.id_room_top_right_layout
                    marginEnd = UnitConverter.scaleIntToInt(56)
                    topMargin = UnitConverter.scaleIntToInt(20)
                }
            }
            // Content-sized, top-aligned with the chat message view and 12 from the parent start;
            // it has no end or bottom constraint.
            R.id.id_chat_room_game_pk_view -> {
                LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                    topToTop = R.id.id_room_chat_message
                    startToStart = LayoutParams.PARENT_ID
                    marginStart = UnitConverter.scaleIntToInt(12)
                }
            }
            R.id.id_chat_room_buy_new_user_notify -> {
                LayoutParams(0, 0).apply {
                    topToTop = LayoutParams.PARENT_ID
                    bottomToBottom = LayoutParams.PARENT_ID
                    startToStart = LayoutParams.PARENT_ID
                    endToEnd = LayoutParams.PARENT_ID
                }
            }
            else -> throw DynamicLayerLayoutParamsNotDefineError(context.resources.getResourceName(viewId))
        }
    }
}
