/*
 * Disposes the held Disposable once the observed lifecycle reaches ON_DESTROY and ignores every
 * other event.
 */
package com.lanlatix.frame.mvvm.disposable

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import disposable.Disposable

class DisposableObserver : LifecycleEventObserver {
    /**
     * Must be assigned before ON_DESTROY arrives, or reading this lateinit property throws
     * UninitializedPropertyAccessException.
     */
    lateinit var disposable: Disposable

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            disposable.dispose()
        }
    }
}
