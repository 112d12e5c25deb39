package com.lanlatix.alrivio.module.gift.effect

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import app.view.ResourceUtils
import com.lanlatix.alrivio.R

/**
 * The digits of a lucky gift's win ratio as images for the big-win animation's number keys: one bitmap per digit,
 * most significant first (a ratio of 250 gives the images of 2, 5 and 0).
 */
object BigWinNumberBitmaps {
    /** Side of one digit image, in px (CHOSEN: the animation's number slots are square). */
    private const val DIGIT_SIZE = 96

    private val cache = HashMap<Char, Bitmap>()

    fun getDigitBitmaps(ratio: Int): List<Bitmap> = ratio.toString().filter { it.isDigit() }.map { digit ->
        synchronized(cache) { cache.getOrPut(digit) { drawDigit(digit) } }
    }

    private fun drawDigit(digit: Char): Bitmap {
        val bitmap = Bitmap.createBitmap(DIGIT_SIZE, DIGIT_SIZE, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ResourceUtils.getColor(R.color.color_ffea74)
            textSize = DIGIT_SIZE * 0.9f
            typeface = Typeface.DEFAULT_BOLD
            textAlign = Paint.Align.CENTER
        }
        // Centred vertically on the text's own bounds.
        val baseline = DIGIT_SIZE / 2f - (paint.descent() + paint.ascent()) / 2f
        Canvas(bitmap).drawText(digit.toString(), DIGIT_SIZE / 2f, baseline, paint)
        return bitmap
    }
}
