/*
 * Wraps a Runnable that runs when disposed; the atomic reference holds it until then, and null
 * means disposed.
 */
package com.lanlatix.frame.mvvm.disposable

import disposable.Disposable
import java.util.concurrent.atomic.AtomicReference

class RunnableDisposable(runnable: Runnable) : AtomicReference<Runnable>(runnable), Disposable {

    constructor(action: () -> Unit) : this(Runnable { action() })

    private fun onDisposed(runnable: Runnable) {
        runnable.run()
    }

    override fun dispose() {
        if (get() == null) return
        // getAndSet clears the reference atomically, so concurrent dispose calls run the runnable
        // at most once.
        getAndSet(null)?.let {
            onDisposed(it)
        }
    }

    override val disposed: Boolean
        get() = super.get() == null

}
