/*
 * Maps each target uid to its gift target view, with the default used for unknown uids. Uids that
 * land on one view collapse to a single entry in the set.
 */
package com.lanlatix.alrivio.room.gift.view

import android.view.View

class SendBackItemViewSetLambda(private val comp: RoomGiftComp) : Function1<Set<Long>, Set<View>> {
  override fun invoke(toUidSet: Set<Long>): Set<View> {
    val set = arrayListOf<View>()
    toUidSet.forEach { uid ->
      val view = comp.getGiftTargetView.invoke(uid) ?: comp.defaultGiftTargetView
      set.add(view)
    }
    return set.toSet()
  }
}
