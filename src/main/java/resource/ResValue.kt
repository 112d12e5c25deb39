package resource

import androidx.core.content.ContextCompat
import app.AppHolder

/** The colour this colour resource id stands for. */
val Int.rValue: Int get() = ContextCompat.getColor(AppHolder.context, this)
