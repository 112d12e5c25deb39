package com.lanlatix.frame.ext

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

/**
 * True while the fragment is added, not being removed, and its activity is neither finishing
 * nor destroyed.
 */
fun Fragment.isFragmentAlive(): Boolean {
    val host = activity ?: return false
    return isAdded && !isDetached && !isRemoving && !host.isFinishing && !host.isDestroyed
}

/** True while the fragment is alive and has a view that can be touched. */
fun Fragment.isUIValid(): Boolean = isFragmentAlive() && view != null

/**
 * True while the fragment's view lifecycle has not been destroyed: a view binding taken from
 * the view is still the shown one.
 */
fun Fragment.isViewBindingValid(): Boolean {
    val state = viewLifecycleOwnerLiveData.value?.lifecycle?.currentState ?: return false
    return view != null && state != Lifecycle.State.DESTROYED
}
