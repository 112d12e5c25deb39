/*
 * Declares the start, stop and destroy callbacks, each receiving the LifecycleOwner whose
 * lifecycle changed.
 */
package app.lifecycle;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * 生命感知监听接口
 *
 */
public interface LifecycleListener extends LifecycleObserver {

    void onStart(LifecycleOwner owner);

    void onStop(LifecycleOwner owner);

    void onDestroy(LifecycleOwner owner);
}
