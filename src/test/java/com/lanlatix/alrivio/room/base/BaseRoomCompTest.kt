/*
 * Checks the order in which BaseRoomComp runs its lifecycle hooks, using a lifecycle owner the
 * test drives by hand. Comp records each hook's name. The tests call create(), push ON_CREATE, and
 * then move the main looper's clock past getDelayMillis to see whether load runs, or whether an
 * ON_DESTROY before that has cancelled it.
 */
package com.lanlatix.alrivio.room.base

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BaseRoomCompTest {

    private class Owner : LifecycleOwner {
        /**
         * createUnsafe skips LifecycleRegistry's main-thread checks, so the test can send events
         * directly.
         */
        val registry = LifecycleRegistry.createUnsafe(this)
        override val lifecycle: Lifecycle get() = registry
    }

    private class Comp(owner: LifecycleOwner) : BaseRoomComp(owner) {
        val calls = mutableListOf<String>()
        override fun prepare() { calls += "prepare" }
        override fun initialize() { calls += "initialize" }
        override fun load() { calls += "load" }
    }

    @Test
    fun `load runs once, after prepare and initialize and the delay`() {
        val owner = Owner()
        // create() is called before ON_CREATE, so the comp is already observing when the event
        // arrives.
        val comp = Comp(owner).also { it.create() }
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        // prepare and initialize run straight away on ON_CREATE. load is still waiting on the
        // delay.
        assertEquals(listOf("prepare", "initialize"), comp.calls)
        // Moves the looper's clock forward by exactly the comp's own delay. That is enough for the
        // postponed load to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(comp.getDelayMillis()))
        assertEquals(listOf("prepare", "initialize", "load"), comp.calls)
    }

    @Test
    fun `a destroy before the delay drops the pending load`() {
        val owner = Owner()
        val comp = Comp(owner).also { it.create() }
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        // One second of looper time. The test relies on this being longer than the delay, so that
        // a load not cancelled by ON_DESTROY would show up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf("prepare", "initialize"), comp.calls)
    }
}
