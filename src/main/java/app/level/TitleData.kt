/*
 * A title with its position and an icon drawable that defaults to null.
 */
package app.level

import android.graphics.drawable.Drawable

data class TitleData(
    val title: String,
    val position: Int,
    val icon: Drawable? = null
)
