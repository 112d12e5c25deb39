package resource

import androidx.core.content.ContextCompat
import app.AppHolder

/** The app's colour of this resource id (`R.color.x.resColor()`, as [resString]). */
fun Int.resColor(): Int = ContextCompat.getColor(AppHolder.context, this)
