package com.lanlatix.frame.router

/**
 * Sets a route target's fields from what it was opened with (an activity's intent extras, a
 * fragment's arguments). The binder of class `X` is the class `X_IBinder`; [Router.inject] finds
 * and runs it.
 */
interface RouterBinder {
    fun bind(target: Any)
}
