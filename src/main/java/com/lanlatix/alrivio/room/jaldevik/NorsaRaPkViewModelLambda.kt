/*
 * Resolves a NorsaRaPkViewModel for the template's activity through
 * GameModule.createGameController, which is called again on every invocation.
 */
package com.lanlatix.alrivio.room.jaldevik

import com.lanlatix.alrivio.module.game.GameModule
import game.viewmodel.NorsaRaPkViewModel

internal class NorsaRaPkViewModelLambda(
  private val template: BaseSeatsTemplate<*, *>
) : (() -> NorsaRaPkViewModel?) {
  override fun invoke(): NorsaRaPkViewModel? {
    val activity = template.requireActivity()
    return GameModule.createGameController(activity)
  }
}
