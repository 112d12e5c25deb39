/*
 * Forwards the lifecycle hooks to a RippleView that is held only weakly, so the observer does not
 * keep the view alive. Once the view has been collected, each call does nothing.
 */
package app.ripple

import com.lanlatix.alrivio.commonui.ripple.RippleView

import java.lang.ref.WeakReference

class WeakRippleCallbacks(view: RippleView) : RippleCallbacks {
    val viewRef = WeakReference(view)
    override fun onDestroy() {
        viewRef.get()?.destroy()
    }

    override fun onPause() {
        viewRef.get()?.pause()
    }

    override fun onResume() {
        viewRef.get()?.resume()
    }
}
