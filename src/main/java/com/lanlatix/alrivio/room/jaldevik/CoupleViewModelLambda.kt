/*
 * Looks up a CoupleViewModel2 from CoupleModule for the template's activity, redoing that lookup
 * on every invocation.
 */
package com.lanlatix.alrivio.room.jaldevik

import com.lanlatix.alrivio.module.couple.CoupleModule
import couple.CoupleViewModel2

internal class CoupleViewModelLambda(
  private val template: BaseSeatsTemplate<*, *>
) : (() -> CoupleViewModel2?) {
  override fun invoke(): CoupleViewModel2? {
    val activity = template.requireActivity()
    return CoupleModule.getRingViewModel(activity)
  }
}
