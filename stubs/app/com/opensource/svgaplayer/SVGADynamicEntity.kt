// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer, not served by any registry): the images, texts
// and hidden layers that replace the movie's keyed sprites. The stand-in renderer keeps them for the drawable.
package com.opensource.svgaplayer

import android.graphics.Bitmap
import android.text.StaticLayout
import android.text.TextPaint

class SVGADynamicEntity {
    val dynamicHidden = HashMap<String, Boolean>()
    val dynamicImage = HashMap<String, Bitmap>()
    val dynamicImageUrl = HashMap<String, String>()
    val dynamicText = HashMap<String, String>()
    val dynamicTextPaint = HashMap<String, TextPaint>()
    val dynamicStaticLayoutText = HashMap<String, StaticLayout>()

    fun setHidden(value: Boolean, forKey: String) {
        dynamicHidden[forKey] = value
    }

    fun setDynamicImage(bitmap: Bitmap, forKey: String) {
        dynamicImage[forKey] = bitmap
    }

    fun setDynamicImage(url: String, forKey: String) {
        dynamicImageUrl[forKey] = url
    }

    fun setDynamicText(text: String, textPaint: TextPaint, forKey: String) {
        dynamicText[forKey] = text
        dynamicTextPaint[forKey] = textPaint
    }

    fun setDynamicText(layoutText: StaticLayout, forKey: String) {
        dynamicStaticLayoutText[forKey] = layoutText
    }

    fun clearDynamicObjects() {
        dynamicHidden.clear()
        dynamicImage.clear()
        dynamicImageUrl.clear()
        dynamicText.clear()
        dynamicTextPaint.clear()
        dynamicStaticLayoutText.clear()
    }
}
