/*
 * Passes each Long value to the wrapped callback, unchanged and unfiltered.
 */
package com.lanlatix.alrivio.room.jaldevik

internal class DiamondsCallback(
  private val callback: (Long) -> Unit
) : ((Long) -> Unit) {
  override fun invoke(it: Long) {
    callback.invoke(it)
  }
}
