/*
 * Looks up a GiftPanelViewModel2 from GiftModule for the template's activity, redoing that lookup
 * on every invocation.
 */
package com.lanlatix.alrivio.room.jaldevik

import com.lanlatix.alrivio.module.gift.GiftModule
import app.gift.panel.GiftPanelViewModel2

internal class GiftViewModelLambda(
  private val template: BaseSeatsTemplate<*, *>
) : (() -> GiftPanelViewModel2?) {
  override fun invoke(): GiftPanelViewModel2? {
    val activity = template.requireActivity()
    return GiftModule.getViewModel(activity)
  }
}
