package com.lanlatix.alrivio.room.jaldevik

import com.lanlatix.alrivio.module.profile.decorate.data.DecorItem
import com.lanlatix.frame.base.Resource as Resource2

/**
 * Forwards every Resource2, success or failure alike, unchanged to the wrapped callback.
 */
internal class AvatarFrameCallback(
  private val callback: (Resource2<DecorItem>) -> Unit
) : ((Resource2<DecorItem>) -> Unit) {
  override fun invoke(it: Resource2<DecorItem>) {
    callback.invoke(it)
  }
}
