/*
 * Game button whose whole look comes from two properties, a type and a size. Both are read from
 * XML attributes at construction. Every later assignment goes through a setter that calls
 * updateAppearance, which rebuilds the state background from three drawables picked by
 * getStatusDrawable and sets text color by type and text size by size. Within this class,
 * assigning buttonType or buttonSize is the only way to refresh the look.
 */
package com.lanlatix.alrivio.commonui.game

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import app.view.ResourceUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.drawabletoolbox.StateDrawableBuilder

class ChatRoomGameButton(
    context: Context,
    attrs: AttributeSet?
) : ChatRoomGameTextView(context, attrs) {
    /**
     * The initializer sets the field without running the setter, so this default alone builds no
     * appearance.
     */
    var buttonType = GameButtonType.Strong
        set(value) {
            field = value
            updateAppearance()
        }

    var buttonSize = GameButtonSize.Large
        set(value) {
            field = value
            updateAppearance()
        }

    init {
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        // In the layout editor no attributes are read and updateAppearance never runs, so the
        // preview gets none of the backgrounds, colors or sizes set here.
        if (isInEditMode) return

        val ta = context.theme.obtainStyledAttributes(
            attrs, R.styleable.ChatRoomGameButton, 0, 0
        )
        // A value matching no code falls back to Strong, so 7 gives null from fromType and then
        // Strong; each assignment here runs its setter and rebuilds the appearance.
        buttonType = GameButtonType.fromType(
            ta.getInt(R.styleable.ChatRoomGameButton_chat_room_button_type, GameButtonType.Strong.type)
        ) ?: GameButtonType.Strong
        // The attribute must equal one of the four size codes exactly; 300 matches none and yields
        // Large.
        buttonSize = GameButtonSize.fromSize(
            ta.getInt(R.styleable.ChatRoomGameButton_button_size, GameButtonSize.Large.size)
        ) ?: GameButtonSize.Large
        // All reads must finish before recycling, because the TypedArray can't be used afterwards.
        ta.recycle()

        updateAppearance()
    }

    /**
     * Medium gives 16 and every other size 21, applied in sp.
     */
    private val buttonTextSize
        get() = when(buttonSize) {
            GameButtonSize.Large -> 21F
            GameButtonSize.Big -> 21F
            GameButtonSize.Medium -> 16F
            GameButtonSize.Small -> 21F
        }

    /**
     * Returns a drawable resource id. Disable is checked first and depends only on size, so the
     * type matters only for Normal and Clicked.
     */
    fun getStatusDrawable(status: ButtonStatus): Int {
        if (status == ButtonStatus.Disable) {
            return when (buttonSize) {
                GameButtonSize.Large -> R.drawable.game_large_btn_disable
                GameButtonSize.Big -> R.drawable.game_big_button_disable
                GameButtonSize.Medium -> R.drawable.game_medium_btn_disable
                GameButtonSize.Small -> R.drawable.game_small_btn_disable
            }
        }
        return if (buttonType == GameButtonType.Strong) {
            when (status) {
                ButtonStatus.Clicked -> {
                    when (buttonSize) {
                        GameButtonSize.Large -> R.drawable.game_strong_large_btn_clicked
                        GameButtonSize.Big -> R.drawable.game_strong_big_btn_clicked
                        GameButtonSize.Medium -> R.drawable.game_strong_medium_btn_clicked
                        GameButtonSize.Small -> R.drawable.game_weak_small_btn
                    }
                }
                else -> {
                    when (buttonSize) {
                        GameButtonSize.Large -> R.drawable.game_strong_large_btn
                        GameButtonSize.Big -> R.drawable.game_strong_big_btn
                        GameButtonSize.Medium -> R.drawable.game_strong_medium_btn
                        GameButtonSize.Small -> R.drawable.game_weak_small_btn
                    }
                }
            }
        } else {
            // For the Weak type, Large and Big reuse the strong normal drawables for both Normal
            // and Clicked.
            when (status) {
                ButtonStatus.Clicked -> {
                    when (buttonSize) {
                        GameButtonSize.Large -> R.drawable.game_strong_large_btn
                        GameButtonSize.Big -> R.drawable.game_strong_big_btn
                        GameButtonSize.Medium -> R.drawable.game_weak_medium_btn_clicked
                        GameButtonSize.Small -> R.drawable.game_weak_small_btn_clicked
                    }
                }
                else -> {
                    when (buttonSize) {
                        GameButtonSize.Large -> R.drawable.game_strong_large_btn
                        GameButtonSize.Big -> R.drawable.game_strong_big_btn
                        GameButtonSize.Medium -> R.drawable.game_weak_medium_btn
                        GameButtonSize.Small -> R.drawable.game_weak_small_btn
                    }
                }
            }
        }
    }

    private fun updateAppearance() {
        gravity = Gravity.CENTER
        includeFontPadding = false
        // All three drawables are looked up afresh on each call, so a type or size change swaps
        // every state of the background together.
        background = StateDrawableBuilder()
            .normal(ResourceUtils.getDrawable(getStatusDrawable(ButtonStatus.Normal)))
            .pressed(ResourceUtils.getDrawable(getStatusDrawable(ButtonStatus.Clicked)))
            .disabled(ResourceUtils.getDrawable(getStatusDrawable(ButtonStatus.Disable)))
            .build()
        if (buttonType == GameButtonType.Strong) {
            setTextColor(ResourceUtils.getColor(R.color.chat_room_game_strong_button_text_sel))
        } else {
            setTextColor(ResourceUtils.getColor(R.color.chat_room_game_weak_button_text_sel))
        }
        setTextSize(TypedValue.COMPLEX_UNIT_SP, buttonTextSize)
    }

    enum class GameButtonType(val type: Int) {
        Strong(0),
        Weak(1);

        companion object {
            fun fromType(type: Int): GameButtonType? {
                return values().find { it.type == type }
            }
        }
    }

    enum class GameButtonSize(val size: Int) {
        Large(427),
        Big(346),
        Medium(240),
        Small(223);

        companion object {
            fun fromSize(size: Int): GameButtonSize? {
                return values().find { it.size == size }
            }
        }
    }

    enum class ButtonStatus {
        Normal,
        Clicked,
        Disable
    }
}
