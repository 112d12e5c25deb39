/*
 * Runs a fixed start-up sequence for room components: on creation it calls prepare, initialize and
 * observeViewModel in that order, then posts load to the UI thread, either after a delay or at
 * once depending on isImmediate. Each load runnable is created once, and that same instance is
 * posted and later removed. This lets onDestroy cancel a pending load, and lets onNewIntent cancel
 * it before posting it again.
 */
package com.lanlatix.alrivio.room.base

import android.content.Intent
import androidx.annotation.CallSuper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.util.removeCallbacks as removeOnUi
import com.lanlatix.frame.util.runOnUiThread as runOnUi
import com.lanlatix.frame.util.runOnUiThreadDelayed as runOnUiDelayed
import com.lanlatix.frame.base.createLazy
import kotlin.random.Random
import mvvm.LifecycleBoundComponent

abstract class BaseRoomComp(lifecycleOwner: LifecycleOwner) : LifecycleBoundComponent(lifecycleOwner) {

    private val immediate = true
    /**
     * Picked once per instance, from 300 to 599 ms; every reschedule from onNewIntent reuses this
     * same value.
     */
    private val delayMillis = Random.nextLong(300, 600)

    private val immediatelyLoadRunnable by createLazy { Runnable { immediateLoad() } }

    private val delayLoadRunnable by createLazy { Runnable { delayedLoad() } }

    open fun prepare() {}

    open fun load() {}

    open fun initialize() {}

    /** Where a component starts observing its view models: after initialize, before any load. */
    open fun observeViewModel() {}

    private fun delayedLoad() {
        load()
    }

    override fun onCreate() {
        super.onCreate()
        prepare()
        initialize()
        observeViewModel()
        // With the default immediate of true, this takes the delayed branch; only an override
        // returning false posts load without delay.
        if (isImmediate()) {
            runOnUiDelayed(delayLoadRunnable, getDelayMillis())
        } else {
            runOnUi(immediatelyLoadRunnable)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        removeOnUi(immediatelyLoadRunnable)
        removeOnUi(delayLoadRunnable)
    }

    @CallSuper
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Cancelling first means that several intents arriving before the pending load fires lead
        // to a single load.
        removeOnUi(immediatelyLoadRunnable)
        removeOnUi(delayLoadRunnable)
        if (isImmediate()) {
            runOnUiDelayed(delayLoadRunnable, getDelayMillis())
        } else {
            runOnUi(immediatelyLoadRunnable)
        }
    }

    /** When true, loading is posted with a random delay; otherwise it is run right away. */
    open fun isImmediate(): Boolean {
        return immediate
    }

    open fun getDelayMillis(): Long {
        return delayMillis
    }

    private fun immediateLoad() {
        load()
    }

    // The forms the room components name the accessors by.
    @get:JvmName("isAliveValue") val isAlive: Boolean get() = isValid()
    fun isAlive(): Boolean = isValid()
    val roomStoreOwner: ViewModelStoreOwner get() = getViewModelStoreOwner()
    val scope: ViewModelStoreOwner get() = getViewModelStoreOwner()
    fun requireHostActivity(): FragmentActivity = requireActivity()
    fun fragmentStoreOwner(): ViewModelStoreOwner? = getFragment()
    fun activityStoreOwner(): ViewModelStoreOwner? = getActivity()
}
