/*
 * Adapts a Kotlin function to a lifecycle Observer, forwarding each changed value to it, with
 * equality and hash taken from the wrapped function.
 */
package com.lanlatix.alrivio.room.gift.view

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class RoomGiftCompObserver(val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
  override fun onChanged(value: Any?) {
    function.invoke(value)
  }

  override fun getFunctionDelegate(): Function<*> {
    return function
  }

  // Two adapters are equal when they wrap the same function.
  override fun equals(other: Any?): Boolean {
    // The other object must be both an Observer and a FunctionAdapter; anything else is unequal
    // even if it wraps the same function.
    return if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false
  }

  override fun hashCode(): Int {
    return getFunctionDelegate().hashCode()
  }
}
