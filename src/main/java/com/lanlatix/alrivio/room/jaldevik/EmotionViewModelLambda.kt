/*
 * Looks up an EmotionService from EmotionModule for the template's activity, redoing that lookup
 * on every invocation.
 */
package com.lanlatix.alrivio.room.jaldevik

import com.lanlatix.alrivio.module.emotion.EmotionModule
import emotion.send.EmotionService

internal class EmotionViewModelLambda(
  private val template: BaseSeatsTemplate<*, *>
) : (() -> EmotionService?) {
  override fun invoke(): EmotionService? {
    val activity = template.requireActivity()
    return EmotionModule.getEmotionViewModel(activity)
  }
}
