/*
 * Wraps a lambda as a lifecycle Observer that passes each onChanged value straight to it. Equality
 * and hash both follow the wrapped function, so two wrappers around one lambda compare equal.
 */
package com.lanlatix.alrivio.profile.userprofile.music

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
                other is FunctionAdapter &&
                functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int = function.hashCode()
}
