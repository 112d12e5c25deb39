/*
 * Appends the captured mic index to the shared list each time it runs.
 */
package com.lanlatix.alrivio.room.jaldevik

internal class OffJaldeVikCallback(
  private val offMicList: MutableList<Int>,
  private val micIndex: Int
) : (() -> Unit) {
  override fun invoke() {
    offMicList.add(micIndex);
  }
}
