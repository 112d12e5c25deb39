package com.lanlatix.frame.dot

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.util.isMainThread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * One red dot of the app's dot tree, named [name]. Its [state] is its own event ([post]) while that
 * shows a dot, else a plain shown dot while any of its [children] shows one, else its own (hidden)
 * event. Views show it through [DotView.bind]. Subclasses work out their first state in [launch].
 */
open class Dot(val children: ArrayList<Dot> = arrayListOf(), val name: String = "") : CoroutineScope by MainScope() {

    private val own = MutableLiveData<Any>(DotVisibilityEvent(false))

    val state: LiveData<Any> = MediatorLiveData<Any>().apply {
        addSource(own) { value = combined() }
        children.forEach { child -> addSource(child.state) { value = combined() } }
    }

    private fun combined(): Any {
        val ownEvent = own.value
        if (isDotShown(ownEvent)) return ownEvent!!
        return if (children.any { isDotShown(it.state.value) }) DotVisibilityEvent(true) else ownEvent ?: DotVisibilityEvent(false)
    }

    /** Sets the dot's own event (a [DotVisibilityEvent], [DotCount] or [DotLabel]), from any thread. */
    fun post(event: Any) {
        if (isMainThread()) own.value = event else own.postValue(event)
    }

    // The names callers give [post] and the hiding of the dot.
    fun dispatch(event: Any) = post(event)
    fun notifyDot(event: Any) = post(event)
    fun visibilityChangedEvent(event: DotVisibilityEvent) = post(event)
    fun showCount(count: DotCount) = post(count)
    fun clear() = post(DotVisibilityEvent(false))
    fun clearDot() = clear()
}
