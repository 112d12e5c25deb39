/*
 * Looks up a BriroNixRepository from OperationModule for the template's activity, redoing that
 * lookup each time it is invoked and never caching it.
 */
package com.lanlatix.alrivio.room.jaldevik

import com.lanlatix.alrivio.module.operation.OperationModule
import bririvio.BriroNixRepository

internal class BriroNixViewModelLambda(
  private val template: BaseSeatsTemplate<*, *>
) : (() -> BriroNixRepository?) {
  override fun invoke(): BriroNixRepository? {
    val activity = template.requireActivity()
    return OperationModule.getRoomListViewModel(activity)
  }
}
