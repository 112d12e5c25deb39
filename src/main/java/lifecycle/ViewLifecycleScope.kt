package lifecycle

import android.content.ContextWrapper
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * The coroutine scope of the screen the view is on: its view tree's LifecycleOwner, else the
 * activity its context wraps; a view on no screen gets a main-thread scope of its own.
 */
val View.lifecycleScope: CoroutineScope
    get() {
        findViewTreeLifecycleOwner()?.let { return it.lifecycleScope }
        var ctx = context
        while (ctx is ContextWrapper) {
            if (ctx is LifecycleOwner) return ctx.lifecycleScope
            ctx = ctx.baseContext
        }
        return MainScope()
    }

