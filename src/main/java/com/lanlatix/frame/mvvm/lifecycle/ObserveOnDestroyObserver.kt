/*
 * Lifecycle observer that runs a given action once its owner reaches ON_DESTROY, which lets
 * callers tie cleanup to a lifecycle.
 */
package com.lanlatix.frame.mvvm.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

internal class ObserveOnDestroyObserver(private val action: () -> Unit) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(owner: LifecycleOwner) {
        action()
    }
}
