/*
 * Passes the ON_PAUSE, ON_RESUME and ON_DESTROY events of the lifecycle it is added to on to the
 * matching RippleCallbacks method. Each event is logged under the class's simple name before it is
 * forwarded.
 */
package app.ripple

import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class RippleLifecycleObserver(val callback: RippleCallbacks) : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onLifecycleDestroy() {
        Log.i(RippleLifecycleObserver::class.java.simpleName, "onLifecycleDestroy")
        callback.onDestroy()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onLifecyclePause() {
        Log.i(RippleLifecycleObserver::class.java.simpleName, "onLifecyclePause")
        callback.onPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onLifecycleResume() {
        Log.i(RippleLifecycleObserver::class.java.simpleName, "onLifecycleResume")
        callback.onResume()
    }
}
