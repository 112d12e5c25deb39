/*
 * Adapts a LifecycleListener to annotation-driven lifecycle events: when registered on a
 * Lifecycle, ON_START, ON_STOP and ON_DESTROY each call Logger.log and then the matching listener
 * method with the stored owner.
 */
package app.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

public class LifecycleListenerAdapter implements LifecycleObserver {

    /**
     * Handed to each listener call as given; nothing ties it to the Lifecycle this adapter is
     * registered on.
     */
    public final LifecycleOwner owner;

    public final LifecycleListener listener;

    public LifecycleListenerAdapter(LifecycleOwner owner, LifecycleListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @SuppressWarnings("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        Logger.log("onDestroy");
        listener.onDestroy(owner);
    }

    @SuppressWarnings("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        Logger.log("onStart");
        listener.onStart(owner);
    }

    @SuppressWarnings("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        Logger.log("onStop");
        listener.onStop(owner);
    }
}
