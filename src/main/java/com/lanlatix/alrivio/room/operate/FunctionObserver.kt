package com.lanlatix.alrivio.room.operate

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * An [Observer] of [SourceType] which delegates every change to the wrapped [function].
 */
class FunctionObserver<SourceType>(private val function: (SourceType) -> Unit) : Observer<SourceType>,
    FunctionAdapter {

  /**
   * @return the wrapped function
   */
  override fun getFunctionDelegate(): Function<*> = function

  /**
   * @return true if [other] is an [Observer] adapting the same function
   */
  override fun equals(other: Any?): Boolean = if (other is Observer<*> && other is FunctionAdapter) {
    // Equality rests on the wrapped function alone, so two observers wrapping one lambda match.
    functionDelegate == other.functionDelegate
  } else {
    // Anything not both an Observer and a FunctionAdapter never compares equal.
    false
  }

  /**
   * @see [equals]
   */
  override fun hashCode(): Int = functionDelegate.hashCode()

  /**
   * Called when the data is changed; the value is passed on to [function].
   */
  override fun onChanged(event: SourceType) {
    function.invoke(event)
  }
}
