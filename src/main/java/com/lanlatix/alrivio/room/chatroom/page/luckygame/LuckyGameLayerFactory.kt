/*
 * Creates the views of a ConstraintLayout layer and the ConstraintLayout.LayoutParams that pin
 * each one in place. createView returns a new instance for each id. FragmentContainerView and
 * EffectView each serve several ids, so those ids still get separate views. createLayoutParams
 * anchors each view either to the parent or to siblings with the ids mic_seat_fragment,
 * chat_message_fragment, bottom_operate_fragment, bottom_right_container and top_right_container.
 * Those anchors resolve only when the views with those ids are children of the same
 * ConstraintLayout. An id that a method does not list throws a layer error carrying the id's
 * resource name.
 */
package com.lanlatix.alrivio.room.chatroom.page.luckygame

import android.content.Context
import android.view.View

import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView

import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.effect.view.WeAnimView
import com.lanlatix.alrivio.commonui.layout.DynamicLayerLayoutParamsNotDefineError
import com.lanlatix.alrivio.commonui.layout.DynamicLayerViewNotDefineError
import com.lanlatix.alrivio.commonui.layout.ViewFactory
import com.lanlatix.alrivio.module.gift.effect.DynamicGiftEffectLayout
import com.lanlatix.alrivio.module.gift.effect.StaticGiftEffectLayout
import com.lanlatix.alrivio.module.gift.view.JackpotSendGiftComboView
import com.lanlatix.alrivio.module.gift.view.SendGiftComboView
import com.lanlatix.alrivio.module.gift.widget.SendGiftNoticeLayout
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.chat.ai.ChatAIView
import com.lanlatix.alrivio.room.gamepk.RoomGamePkView
import com.lanlatix.alrivio.room.gifterbattle.GifterBattleResultView
import com.lanlatix.alrivio.room.gifterbattle.GifterBattleStartView
import com.lanlatix.alrivio.room.luckygame.comp.LuckyGameTalriLixPanelView
import com.lanlatix.alrivio.room.pk.RoomSinglePkView
import com.opensource.svgaplayer.WenextSvgaView
import unitconvert.scaleIntToInt

class LuckyGameLayerFactory : ViewFactory<ConstraintLayout.LayoutParams> {

    @Suppress("UNCHECKED_CAST")
    override fun <V : View> createView(id: Int, context: Context): V {
        // Each branch constructs a fresh view with no caching, so calling twice with one id yields
        // two distinct views.
        return when (id) {
            R.id.id_chat_room_room_pk_view -> FragmentContainerView(context)
            R.id.id_chat_room_room_pk_anim_view -> WenextSvgaView(context)
            R.id.id_chat_room_gift_combo_view -> SendGiftComboView(context)
            R.id.id_chat_room_gift_combo_jackpot_view -> JackpotSendGiftComboView(context)
            R.id.id_chat_room_gift_notice_view -> SendGiftNoticeLayout(context)
            R.id.id_chat_room_gift_static_effect_view -> StaticGiftEffectLayout(context)
            R.id.id_chat_room_gift_effect_view -> DynamicGiftEffectLayout(context)
            R.id.id_chat_room_gift_banner_view -> EffectView(context)
            R.id.id_chat_room_car_effect_view -> EffectView(context)
            R.id.id_chat_room_reward_view -> EffectView(context)
            R.id.id_chat_room_treasure_gift_view -> FragmentContainerView(context)
            R.id.id_chat_room_headline_view -> FragmentContainerView(context)
            R.id.id_chat_room_enter_effect_view ->
                WeAnimView(context)
            R.id.id_lucky_game_room_result_panel_view -> LuckyGameTalriLixPanelView(context)
            R.id.id_chat_room_chat_ai_view -> ChatAIView(context)
            R.id.id_chat_room_single_pk_view -> RoomSinglePkView(context)
            R.id.id_chat_room_gifter_battle_start_view -> GifterBattleStartView(context)
            R.id.id_chat_room_gifter_battle_result_view -> GifterBattleResultView(context)
            R.id.id_chat_room_game_pk_view -> RoomGamePkView(context)
            R.id.id_chat_room_buy_new_user_notify -> FragmentContainerView(context)
            else -> throw DynamicLayerViewNotDefineError(context.resources.getResourceName(id))
        } as V
    }

    /**
     * A width or height of 0 is ConstraintLayout's match-constraint size: the view stretches
     * between the two constraints on that axis, so each 0-sized axis below needs both of its
     * opposing constraints set.
     */
    override fun createLayoutParams(@IdRes id: Int, context: Context): ConstraintLayout.LayoutParams {
        return when (id) {
            // Spans the parent's width and is a scaled 250 tall. Its top is measured from the top
            // of mic_seat_fragment, not from its bottom, plus a scaled 90.
            R.id.id_chat_room_danmaku_view -> ConstraintLayout.LayoutParams(0, 250.scaleIntToInt()).apply {
                topMargin = 90.scaleIntToInt()
                topToTop = R.id.mic_seat_fragment
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
            R.id.id_chat_room_room_pk_view -> ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                // The parentheses make scaleIntToInt receive -20. Without them, Kotlin would parse
                // -20.scaleIntToInt() as the negation of the scaled 20.
                topMargin = (-20).scaleIntToInt()
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToBottom = R.id.mic_seat_fragment
            }
            R.id.id_chat_room_room_pk_anim_view -> ConstraintLayout.LayoutParams(220.scaleIntToInt(), 100.scaleIntToInt()).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                // With top and bottom both tied to the parent, 0.4 puts 40% of the free space
                // above the view. In a 1000 px tall parent with a 100 px view, 900 px are free, so
                // the top edge lands at 360 px, a little above centre.
                verticalBias = 0.4f
            }
            R.id.id_chat_room_gift_combo_view -> ConstraintLayout.LayoutParams(89.scaleIntToInt(), 89.scaleIntToInt()).apply {
                // Sits above bottom_operate_fragment, with its end against the start of
                // bottom_right_container. The jackpot combo below uses the same anchors and
                // margins, so the two views occupy the same corner and differ only in size, a
                // scaled 89 versus 150.
                marginEnd = 8.scaleIntToInt()
                bottomMargin = 4.scaleIntToInt()
                bottomToTop = R.id.bottom_operate_fragment
                endToStart = R.id.bottom_right_container
            }
            R.id.id_chat_room_gift_combo_jackpot_view -> ConstraintLayout.LayoutParams(150.scaleIntToInt(), 150.scaleIntToInt()).apply {
                marginEnd = 8.scaleIntToInt()
                bottomMargin = 4.scaleIntToInt()
                bottomToTop = R.id.bottom_operate_fragment
                endToStart = R.id.bottom_right_container
            }
            // Its height follows chat_message_fragment because both vertical edges are tied to it.
            // The (-100) margin, parenthesised for the same reason as in the PK view, offsets the
            // top edge from that fragment's top in the negative direction.
            R.id.id_chat_room_gift_notice_view -> ConstraintLayout.LayoutParams(0, 0).apply {
                topMargin = (-100).scaleIntToInt()
                bottomToBottom = R.id.chat_message_fragment
                topToTop = R.id.chat_message_fragment
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
            // A zero size with all four edges tied to the parent makes the view fill the whole
            // layer. The dynamic effect, car effect, enter effect, single PK, both gifter battle
            // views and the buy-new-user host use these same full-parent params.
            R.id.id_chat_room_gift_static_effect_view -> ConstraintLayout.LayoutParams(0, 0).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
            R.id.id_chat_room_gift_effect_view -> ConstraintLayout.LayoutParams(0, 0).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
            // The banner and reward views are both full-width strips a scaled 36 tall at the top
            // of the parent, set apart only by their top margins, a scaled 9 and 52.
            R.id.id_chat_room_gift_banner_view -> ConstraintLayout.LayoutParams(0, 36.scaleIntToInt()).apply {
                topMargin = 9.scaleIntToInt()
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
            R.id.id_chat_room_car_effect_view -> ConstraintLayout.LayoutParams(0, 0).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
            R.id.id_chat_room_reward_view -> ConstraintLayout.LayoutParams(0, 36.scaleIntToInt()).apply {
                topMargin = 52.scaleIntToInt()
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            }
            // Only the bottom is anchored vertically, so this full-width view of fixed scaled
            // height 460 extends upward from the parent's bottom edge.
            R.id.id_chat_room_treasure_gift_view -> ConstraintLayout.LayoutParams(0, 460.scaleIntToInt()).apply {
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
            // Wrap-content height with only a top constraint, so the view's own content sets its
            // height below a scaled 32 margin.
            R.id.id_chat_room_headline_view -> ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topMargin = 32.scaleIntToInt()
            }
            R.id.id_chat_room_enter_effect_view -> ConstraintLayout.LayoutParams(0, 0).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
            // Wrap-content on both axes. It rests on top of bottom_operate_fragment and is
            // start-aligned with a scaled 8 margin, with no end or top constraint.
            R.id.id_lucky_game_room_result_panel_view -> ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                bottomToTop = R.id.bottom_operate_fragment
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                marginStart = 8.scaleIntToInt()
            }
            R.id.id_chat_room_single_pk_view -> ConstraintLayout.LayoutParams(0, 0).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
            R.id.id_chat_room_gifter_battle_start_view -> ConstraintLayout.LayoutParams(0, 0).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
            R.id.id_chat_room_gifter_battle_result_view -> ConstraintLayout.LayoutParams(0, 0).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
            // A fixed scaled 40 wide. Its top sits under top_right_container, and its end is held
            // a scaled 55 in from the parent's end.
            R.id.id_chat_room_chat_ai_view -> ConstraintLayout.LayoutParams(40.scaleIntToInt(), ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                marginEnd = 55.scaleIntToInt()
                topToBottom = R.id.top_right_container
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
            // Its bottom lines up with the bottom of chat_message_fragment, with a scaled 12 start
            // margin. The top is unconstrained, so as the wrap-content height grows, the view
            // extends upward.
            R.id.id_chat_room_game_pk_view -> ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                bottomToBottom = R.id.chat_message_fragment
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                marginStart = 12.scaleIntToInt()
            }
            R.id.id_chat_room_buy_new_user_notify -> ConstraintLayout.LayoutParams(0, 0).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
            else -> throw DynamicLayerLayoutParamsNotDefineError(context.resources.getResourceName(id))
        }
    }

}
