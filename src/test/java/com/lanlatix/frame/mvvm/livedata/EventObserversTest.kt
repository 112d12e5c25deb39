/*
 * Checks two delivery rules of the observable data types, using a lifecycle owner held at RESUMED.
 * An observer added with observeEvent sees only values set after it subscribed, and none after it
 * is removed. A PublishData hands a new observer nothing it held before.
 */
package com.lanlatix.frame.mvvm.livedata

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventObserversTest {

    private val owner = object : LifecycleOwner {
        // RESUMED makes the owner active from the start, so delivery never waits on a lifecycle
        // change.
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun `an event observer gets only later values and stops once removed`() {
        // Holds 1 before the observer arrives; the observer must not see it.
        val data = ObservableDataImpl(1)
        val seen = mutableListOf<Int>()
        val observer = Observer<Int> { seen += it }
        data.observeEvent(owner, observer)
        data.setValue(2)
        data.removeObserver(observer)
        data.setValue(3)
        assertEquals(listOf(2), seen)
        assertEquals(false, data.hasObservers())
    }

    @Test
    fun `publish data keeps the held value from a new observer`() {
        val data = PublishData<String>()
        // Held before anyone observes; the later observer must get only "new".
        data.setValue("old")
        val seen = mutableListOf<String>()
        data.observe(owner) { seen += it }
        data.setValue("new")
        assertEquals(listOf("new"), seen)
    }
}
