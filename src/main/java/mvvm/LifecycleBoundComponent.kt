/*
 * Makes a ViewComponent report the lifecycle of the owner passed at construction, read again
 * through getLifecycleOwner() on each access.
 */
package mvvm

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent

abstract class LifecycleBoundComponent(lifecycleOwner: LifecycleOwner) : ViewComponent(lifecycleOwner) {
    /**
     * 生命周期绑定
     */
    override val lifecycle: Lifecycle
        get() = getLifecycleOwner().lifecycle
}
