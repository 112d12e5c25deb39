package resource

import app.AppHolder

/** The app's string of this resource id. */
val Int.resString: String get() = AppHolder.context.getString(this)
