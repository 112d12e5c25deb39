package com.lanlatix.alrivio.commonui.game

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import com.lanlatix.alrivio.commonui.text.WenextTextView

/**
 * The text view of the game screens and game buttons. Its weight is switched between regular and
 * bold with [setFontWeight], keeping the current typeface family; it outlines and shadows its text as
 * [WenextTextView] does.
 */
open class ChatRoomGameTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WenextTextView(context, attrs) {

    enum class GameTextFontWeight(val style: Int) {
        Regular(Typeface.NORMAL),
        Bold(Typeface.BOLD)
    }

    fun setFontWeight(weight: GameTextFontWeight) {
        typeface = Typeface.create(typeface, weight.style)
    }

    /** The game screens' name for [setVerticalLinearGradient]: [colors] at [positions], top to bottom. */
    fun setGradient(colors: List<Int>, positions: List<Float>) = setVerticalLinearGradient(colors, positions)

    /** Recolours the text shadow, keeping its radius and offset (the game result rows mark the own row so). */
    fun setShadowColor(color: Int) = setShadow(shadowRadius, shadowDx, shadowDy, color)
}
