package com.lanlatix.alrivio.commonui.ext

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner

/**
 * A view's lifecycle is valid while the lifecycle that holds it (its fragment's view or its
 * activity) is not destroyed and its activity is not finishing.
 */
fun View.isLifecycleValid(): Boolean {
    val owner = findViewTreeLifecycleOwner()
    if (owner != null && owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
        return false
    }
    val activity = findActivity() ?: return owner != null
    return !activity.isFinishing && !activity.isDestroyed
}

/** Posts [block] to the main thread through this view; the caller checks isLifecycleValid when it runs. */
fun View.runOnLifecycle(block: () -> Unit) {
    post { block() }
}

/** Shows again a view that hide() took away. */
fun View.restore() {
    visibility = View.VISIBLE
}
