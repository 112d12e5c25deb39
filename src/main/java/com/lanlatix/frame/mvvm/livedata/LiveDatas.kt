package com.lanlatix.frame.mvvm.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.lanlatix.frame.util.isMainThread

/** Live data that carries the result of one request: each request gets its own. */
open class ResultLiveData<T> : MutableLiveData<T>()

/**
 * Counts the values a live data is set to, and wraps observers so that they get only the values set
 * after they began to observe, never the one held already. Removing an observer removes its wrapper.
 */
internal class EventObservers<T> {
    var version = 0
    private val wrappers = HashMap<Observer<in T>, Observer<in T>>()

    fun wrap(observer: Observer<in T>): Observer<in T> {
        val startVersion = version
        return Observer<T> { if (version > startVersion) observer.onChanged(it) }.also { wrappers[observer] = it }
    }

    /** The observer live data holds for [observer]: its wrapper, else itself (then a wrapper, dropped here). */
    fun unwrap(observer: Observer<in T>): Observer<in T> {
        wrappers.remove(observer)?.let { return it }
        wrappers.values.remove(observer)
        return observer
    }
}

/** Live data that others may only read and observe; the owner changes it through [ObservableDataImpl]. */
abstract class ObservableLiveData<T> : LiveData<T> {
    private val events = EventObservers<T>()

    constructor() : super()
    constructor(value: T) : super(value)

    override fun setValue(value: T) {
        events.version++
        super.setValue(value)
    }

    /** Observes as an event: [observer] gets only the values set after this call, not the one held already. */
    fun observeEvent(owner: LifecycleOwner, observer: Observer<in T>) = observe(owner, events.wrap(observer))

    override fun removeObserver(observer: Observer<in T>) = super.removeObserver(events.unwrap(observer))
}

/** The changeable [ObservableLiveData]. [emit] sets the value on the main thread, else posts it. */
class ObservableDataImpl<T> : ObservableLiveData<T> {
    constructor() : super()
    constructor(value: T) : super(value)

    public override fun setValue(value: T) = super.setValue(value)

    public override fun postValue(value: T) = super.postValue(value)

    fun emit(value: T) {
        if (isMainThread()) setValue(value) else postValue(value)
    }
}

/** Live data that always holds a value, starting with [initial]. */
class NonNullLiveData<T : Any>(initial: T) : MutableLiveData<T>(initial) {
    override fun getValue(): T = super.getValue()!!
}

/**
 * Live data for events: an observer gets only the values set after it began to observe, never
 * the one that was there already.
 */
class PublishData<T> : MutableLiveData<T>() {
    private val events = EventObservers<T>()

    override fun setValue(value: T) {
        events.version++
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) = super.observe(owner, events.wrap(observer))

    override fun observeForever(observer: Observer<in T>) = super.observeForever(events.wrap(observer))

    override fun removeObserver(observer: Observer<in T>) = super.removeObserver(events.unwrap(observer))
}
