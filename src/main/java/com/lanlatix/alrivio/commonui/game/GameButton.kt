package com.lanlatix.alrivio.commonui.game

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import app.view.ResourceUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.drawabletoolbox.StateDrawableBuilder
import com.lanlatix.frame.util.setLeftDrawable

/**
 * The game screens' text button (follow, confirm...): [GameButtonType.Confirm] has the strong
 * look, [GameButtonType.Normal] the weak one; pressed and disabled states have their own drawables.
 */
open class GameButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ChatRoomGameTextView(context, attrs) {

    enum class GameButtonType {
        Normal,
        Confirm
    }

    private var buttonType = GameButtonType.Confirm

    init {
        gravity = Gravity.CENTER
        includeFontPadding = false
        if (!isInEditMode) updateAppearance()
    }

    fun getButtonType(): GameButtonType = buttonType

    /** Shows [resId] before the text (the follow buttons' plus icon); 0 removes it. */
    fun setLeftDrawableRes(resId: Int) = setLeftDrawable(resId)

    fun setButtonType(type: GameButtonType) {
        buttonType = type
        updateAppearance()
    }

    private fun updateAppearance() {
        val confirm = buttonType == GameButtonType.Confirm
        background = StateDrawableBuilder()
            .normal(ResourceUtils.getDrawable(if (confirm) R.drawable.game_strong_medium_btn else R.drawable.game_weak_medium_btn))
            .pressed(ResourceUtils.getDrawable(if (confirm) R.drawable.game_strong_medium_btn_clicked else R.drawable.game_weak_medium_btn_clicked))
            .disabled(ResourceUtils.getDrawable(R.drawable.game_medium_btn_disable))
            .build()
        setTextColor(
            ResourceUtils.getColorStateList(
                if (confirm) R.color.chat_room_game_strong_button_text_sel else R.color.chat_room_game_weak_button_text_sel
            )
        )
    }
}
