/*
 * Shows the seat occupant's name under the avatar decor, styled by VIP level. The text view starts
 * with a waiting string. showName later replaces that string with the name and applies
 * bindVipNameStyle for the given level. The layout places the view directly below the avatar and
 * centres it on the avatar horizontally.
 */
package com.lanlatix.alrivio.room.jaldevik.decor.game

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.util.dp
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.jaldevik.DecorDynamicLayers
import com.lanlatix.alrivio.room.jaldevik.decor.BaseDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.ShowNameListener
import com.lanlatix.alrivio.room.jaldevik.decor.applyAutoSizeText
import unitconvert.intToFloat
import unitconvert.intToInt
import app.level.badge.VipUtils.bindVipNameStyle
import resource.rValue
import resource.resString

/**
 * 游戏匹配装饰之下的名字
 */
internal class GameMatchingNameDecorView(dynamicLayers: DecorDynamicLayers) :
    BaseDecorView<AppCompatTextView>(R.id.id_mic_seat_name_decor, dynamicLayers), ShowNameListener {

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        // The view is wider than the avatar: with baseSize 60 the width is 1.66 * 60 = 99.6, which
        // is truncated to 99 px.
        return ConstraintLayout.LayoutParams((1.66f*baseSize).toInt(), ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            startToStart = R.id.id_mic_seat_avatar_decor
            endToEnd = R.id.id_mic_seat_avatar_decor
            topToBottom = R.id.id_mic_seat_avatar_decor
            // A fixed 8 dp gap below the avatar, which does not change with baseSize.
            topMargin = 8.dp
        }
    }

    override fun showName(name: String, vipLevel: Int){
        withView {
            it.text = name
            bindVipNameStyle(vipLevel, it)
        }
    }

    override fun createView(context: Context): AppCompatTextView {
        val textView = AppCompatTextView(context)
        textView.applyAutoSizeText(16.intToFloat())
        textView.setPadding(2.intToInt(), 0, 2.intToInt(), 0)
        textView.setPadding(2.dp, 0, 2.dp, 0)
        textView.setTextColor(com.lanlatix.alrivio.R.color.white.rValue)
        // Placeholder text that stays until showName is first called.
        textView.text = com.lanlatix.alrivio.R.string.common_waiting.resString

        return textView
    }
}
