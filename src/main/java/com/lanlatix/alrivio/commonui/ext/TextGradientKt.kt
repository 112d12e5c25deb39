/*
 * Paints a TextView's text with a clamped linear gradient, either horizontally over an estimated
 * width or vertically over one line's height.
 */
package com.lanlatix.alrivio.commonui.ext

import android.graphics.LinearGradient
import android.graphics.Shader
import android.widget.TextView

fun TextView.setHorizontalGradient(
    colors: List<Int>,
    positions: List<Float>
) {
    // The width estimate treats each character as textSize wide, so 40px text of 5 characters
    // gives a 200px gradient.
    val textWidth = this.paint.textSize * this.text.length
    val shader = LinearGradient(
        0F, 0F, textWidth, 0F,
        colors.toIntArray(),
        positions.toFloatArray(),
        Shader.TileMode.CLAMP
    )
    this.paint.shader = shader
}

fun TextView.setVerticalGradient(
    colors: List<Int>,
    positions: List<Float>
) {
    val textHeight = this.lineHeight.toFloat()
    val shader = LinearGradient(
        0F, 0F, 0F, textHeight,
        colors.toIntArray(),
        positions.toFloatArray(),
        Shader.TileMode.CLAMP
    )
    this.paint.shader = shader
}
