/*
 * Creates the gift, combo, notice, banner, car and entry effect views for the chat room layer,
 * together with the ConstraintLayout parameters that place each one, chosen by view id. createView
 * and createLayoutParams each switch over the same eight ids. Any other id makes either method
 * throw an error carrying the resource name. An id added to one method therefore has to be added
 * to the other, with a matching view type and placement.
 */
package com.lanlatix.alrivio.room.migrab

import android.content.Context
import android.view.View
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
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
import unitconvert.UnitConverter

class ChatRoomLayerFactory : ViewFactory<ConstraintLayout.LayoutParams> {
    /**
     * The result type V is picked by the caller. The cast below is unchecked, so a wrong V only
     * fails where the caller uses the returned view as that type.
     */
    override fun <V : View> createView(viewId: Int, context: Context): V {
        val view = when (viewId) {
            R.id.id_chat_room_gift_combo_view -> SendGiftComboView(context)
            R.id.id_chat_room_gift_combo_jackpot_view -> JackpotSendGiftComboView(context)
            R.id.id_chat_room_gift_notice_view -> SendGiftNoticeLayout(context)
            R.id.id_chat_room_gift_effect_view -> DynamicGiftEffectLayout(context)
            R.id.id_chat_room_gift_static_effect_view -> StaticGiftEffectLayout(context)
            // The banner and car ids both get a plain EffectView. Only their layout params below
            // differ.
            R.id.id_chat_room_gift_banner_view -> EffectView(context)
            R.id.id_chat_room_car_effect_view -> EffectView(context)
            R.id.id_chat_room_enter_effect_view -> WeAnimView(context)
            else -> throw DynamicLayerViewNotDefineError(context.resources.getResourceName(viewId))
        }
        // Unchecked generic cast. It cannot fail here, so a mismatch with the caller's V surfaces
        // later at the call site.
        return view as V
    }

    /**
     * Fixed sizes and margins are passed through UnitConverter.scaleIntToInt rather than used as
     * raw pixels. A width or height of 0 means match-constraint, so those views stretch between
     * their constraints.
     */
    override fun createLayoutParams(@IdRes viewId: Int, context: Context): ConstraintLayout.LayoutParams {
        return when (viewId) {
            R.id.id_chat_room_gift_combo_view -> ConstraintLayout.LayoutParams(
                UnitConverter.scaleIntToInt(89), UnitConverter.scaleIntToInt(89)
            ).apply {
                marginEnd = UnitConverter.scaleIntToInt(85)
                bottomMargin = UnitConverter.scaleIntToInt(15)
                // The combo button sits above the mic seat view, 15 scaled units higher. It aligns
                // to the parent's end edge (0 is ConstraintLayout's parent id), inset by 85.
                bottomToTop = R.id.id_room_mic_seat
                endToEnd = 0
            }
            // Same anchoring as the normal combo button, but 150 square instead of 89.
            R.id.id_chat_room_gift_combo_jackpot_view -> ConstraintLayout.LayoutParams(
                UnitConverter.scaleIntToInt(150), UnitConverter.scaleIntToInt(150)
            ).apply {
                marginEnd = UnitConverter.scaleIntToInt(85)
                bottomMargin = UnitConverter.scaleIntToInt(15)
                bottomToTop = R.id.id_room_mic_seat
                endToEnd = 0
            }
            // The notice layer spans the full width and stretches vertically from the top of the
            // chat message list down to the top of the mic seat.
            R.id.id_chat_room_gift_notice_view -> ConstraintLayout.LayoutParams(0, 0).apply {
                topToTop = R.id.id_room_chat_message
                bottomToTop = R.id.id_room_mic_seat
                startToStart = 0
                endToEnd = 0
            }
            // Pinned on all four sides to the parent, so it covers the whole layout.
            R.id.id_chat_room_gift_effect_view -> ConstraintLayout.LayoutParams(0, 0).apply {
                topToTop = 0
                bottomToBottom = 0
                startToStart = 0
                endToEnd = 0
            }
            R.id.id_chat_room_gift_static_effect_view -> ConstraintLayout.LayoutParams(0, 0).apply {
                topToTop = 0
                bottomToBottom = 0
                startToStart = 0
                endToEnd = 0
            }
            // The banner is a full-width strip 36 scaled units tall, placed 9 units below the
            // parent's top.
            R.id.id_chat_room_gift_banner_view -> ConstraintLayout.LayoutParams(
                0, UnitConverter.scaleIntToInt(36)
            ).apply {
                topMargin = UnitConverter.scaleIntToInt(9)
                topToTop = 0
                startToStart = 0
                endToEnd = 0
            }
            // The car effect overlays the whole parent, like the gift effect layers.
            R.id.id_chat_room_car_effect_view -> ConstraintLayout.LayoutParams(0, 0).apply {
                topToTop = 0
                bottomToBottom = 0
                startToStart = 0
                endToEnd = 0
            }
            // The entry effect also fills the parent on all four sides.
            R.id.id_chat_room_enter_effect_view -> ConstraintLayout.LayoutParams(0, 0).apply {
                topToTop = 0
                bottomToBottom = 0
                startToStart = 0
                endToEnd = 0
            }
            else -> throw DynamicLayerLayoutParamsNotDefineError(context.resources.getResourceName(viewId))
        }
    }
}
