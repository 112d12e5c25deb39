package com.lanlatix.alrivio.ui.home.util

/**
 * Whether the app's float headlines (rocket headline) stay hidden for now: a page that must not be
 * covered sets [hideFloat] while it shows. A headline reads it when it is made and on each activity
 * it joins. No page of the tree sets it yet.
 */
object FloatVisibilityGate {
    @Volatile
    var hideFloat = false

    fun shouldHideFloat(): Boolean = hideFloat
}
