/*
 * Forwards only non-empty strings to the wrapped callback; an empty string causes no call at all.
 */
package com.lanlatix.alrivio.room.jaldevik

internal class MicAnimationResCallback(
  private val callback: (String) -> Unit
) : ((String) -> Unit) {
  override fun invoke(it: String) {
    if (it.length > 0) {
      callback.invoke(it);
    }
  }
}
