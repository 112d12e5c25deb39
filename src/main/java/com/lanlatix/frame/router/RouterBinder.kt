package com.lanlatix.frame.router

/**
 * Sets a route target's fields from what it was opened with (an activity's intent extras, a
 * fragment's arguments). The binder of class `X` is the class `X_IBinder`; [Router.inject] finds
 * and runs it.
 */
interface RouterBinder {
    /** Binds [target]. A binder overrides this, [inject] or [injectArguments], under whichever name it uses. */
    fun bind(target: Any): Unit = inject(target)

    fun inject(target: Any): Unit = injectArguments(target)

    fun injectArguments(target: Any): Unit = bind(target)
}
