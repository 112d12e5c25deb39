/*
 * Looks up a PkDataSource from PKModule for the template's activity, redoing that lookup on every
 * invocation.
 */
package com.lanlatix.alrivio.room.jaldevik

import com.lanlatix.alrivio.module.pk.PKModule
import app.pk2.PkDataSource

internal class PkDataSourceLambda(
  private val template: BaseSeatsTemplate<*, *>
) : (() -> PkDataSource?) {
  override fun invoke(): PkDataSource? {
    val activity = template.requireActivity()
    return PKModule.getPkGiftViewModel(activity)
  }
}
