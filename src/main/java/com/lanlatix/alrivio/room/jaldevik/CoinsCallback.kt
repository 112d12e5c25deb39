/*
 * Passes each Long value to the wrapped callback, unchanged and unfiltered.
 */
package com.lanlatix.alrivio.room.jaldevik

internal class CoinsCallback(
  private val callback: (Long) -> Unit
) : ((Long) -> Unit) {
  override fun invoke(it: Long) {
    callback.invoke(it)
  }
}
