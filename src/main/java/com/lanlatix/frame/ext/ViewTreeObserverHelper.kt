package com.lanlatix.frame.ext

import android.view.View
import android.view.ViewTreeObserver

/**
 * Keeps a listener on [view]'s tree observer until [unregister]: [register] adds it through the
 * given call and remembers the matching removal, which runs on the view's current observer (a view
 * gets a new observer when it is attached to a window).
 */
class ViewTreeObserverHelper(private val view: View) {

    private var remove: ((ViewTreeObserver) -> Unit)? = null

    fun register(add: (ViewTreeObserver) -> Unit, remove: (ViewTreeObserver) -> Unit) {
        unregister()
        this.remove = remove
        add(view.viewTreeObserver)
    }

    fun unregister() {
        val removal = remove ?: return
        remove = null
        removal(view.viewTreeObserver)
    }
}
