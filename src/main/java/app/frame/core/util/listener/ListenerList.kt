package app.frame.core.util.listener

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Listeners of one kind. [notifyListeners] walks a snapshot, so a listener may add or remove
 * listeners (itself too) while it is being told.
 */
class ListenerList<L> {
    private val listeners = CopyOnWriteArrayList<L>()

    fun add(listener: L) {
        listeners.addIfAbsent(listener)
    }

    fun remove(listener: L) {
        listeners.remove(listener)
    }

    fun notifyListeners(action: (L) -> Unit) {
        listeners.forEach(action)
    }
}
