/*
 * The pause, resume and destroy hooks that RippleLifecycleObserver forwards lifecycle events to.
 */
package app.ripple

interface RippleCallbacks {

    fun onDestroy()

    fun onPause()

    fun onResume()
}
