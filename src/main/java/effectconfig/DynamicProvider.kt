package effectconfig

import android.graphics.Bitmap
import android.graphics.Color

/** One image of an effect's dynamic key (an avatar, a gift icon), made when the effect needs it. */
fun interface DynamicImage {
    fun load(): Bitmap?
}

/**
 * One text of an effect's dynamic key.
 *
 * @param textColor colour (ARGB)
 * @param textSize in px
 */
data class DynamicText(
    val text: String,
    val textColor: Int = Color.WHITE,
    val textSize: Int = 20,
    val bold: Boolean = false,
    val isCenter: Boolean = false,
)

/** Gives the images and texts that replace an effect's dynamic keys (SVGA sprites, VAP sources). */
interface DynamicProvider {
    fun provideImages(callback: (Map<String, DynamicImage>) -> Unit)

    fun provideTexts(callback: (Map<String, DynamicText>) -> Unit)
}
