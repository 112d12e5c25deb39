/*
 * Adapts a plain function into a LiveData Observer that forwards every value to it. Equality and
 * hashing both go through the wrapped function.
 */
package com.lanlatix.alrivio.room.jaldevik

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(
  @JvmField
  public val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
  override fun onChanged(value: Any?) {
    function.invoke(value)
  }

  override fun getFunctionDelegate(): Function<*> = function

  // Two observers are equal when they wrap the same function.
  override fun equals(other: Any?): Boolean = when {
    // Any Observer that is also a FunctionAdapter can match, not only this class; anything else,
    // null included, is unequal.
    other is Observer<*> && other is FunctionAdapter -> this.getFunctionDelegate() == other.getFunctionDelegate()
    else -> false;
  }

  /**
   * Built from the same delegate as equals, so equal observers share a hash.
   */
  override fun hashCode(): Int = this.getFunctionDelegate().hashCode()
}
