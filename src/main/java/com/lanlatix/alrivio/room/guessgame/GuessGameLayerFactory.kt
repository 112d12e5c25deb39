/*
 * GuessGameLayerFactory builds the views of a dynamic effect layer and their ConstraintLayout
 * placement from a view id. createView and createLayoutParams switch over the same eight ids, so
 * an id needs a case in both to be placed. Any other id makes either method throw, naming the id
 * through getResourceName. The layout params anchor some views to sibling bars (id_room_top_bar,
 * id_room_bottom_bar), so those views must sit in the same ConstraintLayout for the constraints to
 * resolve.
 */
package com.lanlatix.alrivio.room.guessgame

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
import unitconvert.scaleInt

/**
 * 聊天室动效层控件工厂
 */
class GuessGameLayerFactory: ViewFactory<ConstraintLayout.LayoutParams> {

    /**
     * The cast to V is unchecked because of erasure, so a caller asking for the wrong type gets a
     * ClassCastException where the result is used, not here.
     */
    @Suppress("UNCHECKED_CAST")
    @Throws(DynamicLayerViewNotDefineError::class)
    override fun <V: View> createView(id: Int, context: Context): V {
        // The banner and car effect ids both produce a plain EffectView; they differ only in the
        // params from createLayoutParams.
        val view: View = when (id) {
            R.id.id_chat_room_gift_combo_view -> SendGiftComboView(context)
            R.id.id_chat_room_gift_combo_jackpot_view -> JackpotSendGiftComboView(context)
            R.id.id_chat_room_gift_notice_view -> SendGiftNoticeLayout(context)
            R.id.id_chat_room_gift_effect_view -> DynamicGiftEffectLayout(context)
            R.id.id_chat_room_gift_static_effect_view -> StaticGiftEffectLayout(context)
            R.id.id_chat_room_gift_banner_view -> EffectView(context)
            R.id.id_chat_room_car_effect_view -> EffectView(context)
            R.id.id_chat_room_enter_effect_view -> WeAnimView(context)

            else -> throw DynamicLayerViewNotDefineError(context.resources.getResourceName(id))
        }
        // An id that is not a resource at all makes getResourceName throw
        // Resources.NotFoundException before the error type above is built.
        return view as V
    }

    /**
     * A width or height of 0 here is MATCH_CONSTRAINT, so the view spans between its opposite
     * constraints instead of having size 0.
     */
    @Throws(DynamicLayerLayoutParamsNotDefineError::class)
    override fun createLayoutParams(@IdRes id: Int, context: Context): ConstraintLayout.LayoutParams {
        return when (id) {
            R.id.id_chat_room_gift_combo_view -> {
                // This is a fixed square pinned to the parent's end, just above the bottom bar,
                // with a 100 end margin and a 4 bottom margin; the jackpot case below differs only
                // in size, 150 instead of 89.
                ConstraintLayout.LayoutParams(89.scaleInt, 89.scaleInt).apply {
                    marginEnd = 100.scaleInt
                    bottomMargin = 4.scaleInt
                    bottomToTop = R.id.id_room_bottom_bar
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                }
            }

            R.id.id_chat_room_gift_combo_jackpot_view -> {
                ConstraintLayout.LayoutParams(150.scaleInt, 150.scaleInt).apply {
                    marginEnd = 100.scaleInt
                    bottomMargin = 4.scaleInt
                    bottomToTop = R.id.id_room_bottom_bar
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                }
            }

            // Both dimensions are 0 with constraints on all four sides, so the view fills the full
            // width and the vertical band between the top bar's bottom and the bottom bar's top.
            R.id.id_chat_room_gift_notice_view -> {
                // 约束条件设置为保留顶部栏高度
                ConstraintLayout.LayoutParams(0, 0).apply {
                    topToBottom = R.id.id_room_top_bar
                    bottomToTop = R.id.id_room_bottom_bar
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                }
            }

            // Constraining all four edges to the parent with 0 × 0 fills the whole layer; the
            // static, car and enter effect cases repeat this exactly.
            R.id.id_chat_room_gift_effect_view -> {
                ConstraintLayout.LayoutParams(0, 0).apply {
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                }
            }

            R.id.id_chat_room_gift_static_effect_view -> {
                ConstraintLayout.LayoutParams(0, 0).apply {
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                }
            }

            R.id.id_chat_room_gift_banner_view -> {
                // Width 0 between parent start and end gives full width; the height stays a fixed
                // 36, and with no bottom constraint the view hangs 9 below the parent top.
                ConstraintLayout.LayoutParams(0, 36.scaleInt).apply {
                    topMargin = 9.scaleInt
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                }
            }

            R.id.id_chat_room_car_effect_view -> {
                ConstraintLayout.LayoutParams(0, 0).apply {
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                }
            }

            R.id.id_chat_room_enter_effect_view -> {
                ConstraintLayout.LayoutParams(0, 0).apply {
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                }
            }

            else -> throw DynamicLayerLayoutParamsNotDefineError(context.resources.getResourceName(id))
        }
    }
}
