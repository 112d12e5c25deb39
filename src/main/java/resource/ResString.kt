package resource

import app.AppHolder

/** The app's string of this resource id. */
val Int.resString: String get() = AppHolder.context.getString(this)

/** [resString] in the call form three room and gift files write (`R.string.x.resString()`). */
fun Int.resString(): String = resString
