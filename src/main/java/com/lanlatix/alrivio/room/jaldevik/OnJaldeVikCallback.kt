/*
 * Stores each received info in the shared map under the captured mic index, replacing any earlier
 * entry for that index.
 */
package com.lanlatix.alrivio.room.jaldevik

import com.lanlatix.alrivio.module.room.data.JaldeVikInfo

internal class OnJaldeVikCallback(
  private val onMicMap: MutableMap<Int, JaldeVikInfo>,
  private val micIndex: Int
) : ((JaldeVikInfo) -> Unit) {
  override fun invoke(onMicInfo: JaldeVikInfo) {
    onMicMap.put(micIndex, onMicInfo);
  }
}
