/*
 * A game text view that switches its background and text color between a checked and an unchecked
 * look each time its checked flag is assigned.
 */
package com.lanlatix.alrivio.ludo.widget

import android.content.Context
import android.util.AttributeSet
import app.view.ResourceUtils
import com.lanlatix.alrivio.commonui.game.ChatRoomGameTextView
import com.lanlatix.alrivio.ludo.R

class ChatRoomGameCheckButton(context: Context, attr: AttributeSet?) : ChatRoomGameTextView(context, attr) {


    private fun applyCheckedStyle() {
        if(checked) {
            setBackgroundResource(R.drawable.game_mode_btn_bg_checked)
            setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFE979))
        } else {
            setBackgroundResource(R.drawable.game_mode_btn_bg)
            setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white))
        }
    }

    /**
     * Starts as false without applying any style, so the unchecked drawable is set only after the
     * first assignment. Assigning the same value again reapplies the style.
     */
    var checked: Boolean = false
        set(value) {
            field = value
            applyCheckedStyle()
        }

}
