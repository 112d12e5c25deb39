package com.lanlatix.frame.mvvm.view

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStoreOwner

/**
 * A piece of a screen (a fragment or an activity, its [lifecycleOwner]) with its own views and
 * logic. Once [create]d (or [attach]ed) it follows the owner's lifecycle: [onCreate], [onStart],
 * [onResume], [onPause], [onStop] and [onDestroy] run as the owner goes through them.
 */
abstract class ViewComponent(private val hostOwner: LifecycleOwner?) : LifecycleOwner {
    /** Stands in for a missing owner: it never leaves INITIALIZED. */
    private val ownLifecycle by lazy { LifecycleRegistry(this) }

    override val lifecycle: Lifecycle
        get() = hostOwner?.lifecycle ?: ownLifecycle

    private val observer = object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) = this@ViewComponent.onCreate()
        override fun onStart(owner: LifecycleOwner) = this@ViewComponent.onStart()
        override fun onResume(owner: LifecycleOwner) = this@ViewComponent.onResume()
        override fun onPause(owner: LifecycleOwner) = this@ViewComponent.onPause()
        override fun onStop(owner: LifecycleOwner) = this@ViewComponent.onStop()
        override fun onDestroy(owner: LifecycleOwner) {
            lifecycle.removeObserver(this)
            this@ViewComponent.onDestroy()
        }
    }

    /** Starts following the owner's lifecycle; the callbacks of the states it has reached run now. */
    open fun create(): ViewComponent {
        lifecycle.addObserver(observer)
        return this
    }

    fun attach(): ViewComponent = create()

    /** Stops following the owner before it is destroyed, running [onDestroy]. */
    open fun destroy() {
        lifecycle.removeObserver(observer)
        onDestroy()
    }

    open fun onCreate() {}
    open fun onStart() {}
    open fun onResume() {}
    open fun onPause() {}
    open fun onStop() {}
    open fun onDestroy() {}

    /** The host activity got a new intent. */
    open fun onNewIntent(intent: Intent?) {}

    fun getLifecycleOwner(): LifecycleOwner = hostOwner ?: this

    /** The fragment this component is in, if its owner is one. */
    fun getFragment(): Fragment? = hostOwner as? Fragment

    fun getActivity(): FragmentActivity? = hostOwner as? FragmentActivity ?: getFragment()?.activity

    fun requireActivity(): FragmentActivity = getActivity() ?: throw IllegalStateException("$this is not in an activity")

    fun getContext(): Context? = getFragment()?.context ?: getActivity()

    /** Where dialogs of this component go: the fragment's children, else the activity's. */
    fun getFragmentManager(): FragmentManager =
        getFragment()?.childFragmentManager ?: requireActivity().supportFragmentManager

    /** The store that view models of this component live in: the owner's, else the activity's. */
    fun getViewModelStoreOwner(): ViewModelStoreOwner = hostOwner as? ViewModelStoreOwner ?: requireActivity()

    /** True while the owner is created and not yet destroyed. */
    fun isActive(): Boolean = lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)

    /** True while a fragment owner is added to its activity; an activity owner always is. */
    fun isAttached(): Boolean = getFragment()?.isAdded ?: (getActivity() != null)

    /** True once the owner's activity is gone, finishing or destroyed. */
    fun isFinished(): Boolean = getActivity()?.let { it.isFinishing || it.isDestroyed } ?: true

    /** True while views of this component may be touched: active, attached, activity not finished. */
    fun isValid(): Boolean = isActive() && isAttached() && !isFinished()

    /** Names the component and its owner in logs. */
    fun getDebugName(): String = "${javaClass.simpleName}@${getLifecycleOwner().javaClass.simpleName}"

    /** True once the owner is destroyed. */
    fun isDestroyed(): Boolean = lifecycle.currentState == Lifecycle.State.DESTROYED

    /** The fragment's view lifecycle while its view stands, else the owner. */
    fun viewLifecycleOwner(): LifecycleOwner = getFragment()?.takeIf { it.view != null }?.viewLifecycleOwner ?: getLifecycleOwner()

    // The forms the components name the getters above by (Kotlin properties and short functions).
    @get:JvmName("lifecycleOwnerValue") val lifecycleOwner: LifecycleOwner get() = getLifecycleOwner()
    val owner: LifecycleOwner get() = getLifecycleOwner()
    @get:JvmName("viewLifecycleOwnerValue") val viewLifecycleOwner: LifecycleOwner get() = viewLifecycleOwner()
    @get:JvmName("activityValue") val activity: FragmentActivity? get() = getActivity()
    fun activity(): FragmentActivity? = getActivity()
    @get:JvmName("fragmentValue") val fragment: Fragment? get() = getFragment()
    @get:JvmName("contextValue") val context: Context? get() = getContext()
    @get:JvmName("fragmentManagerValue") val fragmentManager: FragmentManager get() = getFragmentManager()
    fun fragmentManager(): FragmentManager = getFragmentManager()
    @get:JvmName("viewModelStoreOwnerValue") val viewModelStoreOwner: ViewModelStoreOwner get() = getViewModelStoreOwner()
    fun viewModelStoreOwner(): ViewModelStoreOwner = getViewModelStoreOwner()
    @get:JvmName("viewModelOwnerValue") val viewModelOwner: ViewModelStoreOwner get() = getViewModelStoreOwner()
    fun viewModelOwner(): ViewModelStoreOwner = getViewModelStoreOwner()
    fun getViewModelOwner(): ViewModelStoreOwner = getViewModelStoreOwner()
}
