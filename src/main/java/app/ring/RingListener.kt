/*
 * Callback pair that is told when a ring is selected or deselected.
 */
package app.ring

import com.lanlatix.alrivio.module.store.data.RingInfo

interface RingListener {

    fun onRingSelected(ringInfo: RingInfo)

    fun onRingDeselected(ringInfo: RingInfo)
}
