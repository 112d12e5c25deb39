package app.frame.core.util.listener

import com.lanlatix.frame.data.collections.SynchronizedList

/**
 * Listeners of one kind, each held once. [notifyListeners] (also named [dispatch] and [forEach] by callers)
 * walks a snapshot, so a listener may add or remove listeners (itself too) while it is being told.
 */
class ListenerList<L> {
    private val listeners = SynchronizedList<L>()

    fun add(listener: L) {
        listeners.add(listener)
    }

    fun remove(listener: L) {
        listeners.remove(listener)
    }

    fun notifyListeners(action: (L) -> Unit) {
        listeners.forEach(action)
    }

    fun dispatch(action: (L) -> Unit) = notifyListeners(action)

    fun forEach(action: (L) -> Unit) = notifyListeners(action)
}
