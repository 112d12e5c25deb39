package com.lanlatix.alrivio.room.jaldevik

import com.lanlatix.alrivio.module.profile.decorate.data.DecorItem
import com.lanlatix.frame.base.Resource

/**
 * Forwards every Resource, success or failure alike, unchanged to the wrapped callback.
 */
internal class AvatarFrameCallback(
  private val callback: (Resource<DecorItem>) -> Unit
) : ((Resource<DecorItem>) -> Unit) {
  override fun invoke(it: Resource<DecorItem>) {
    callback.invoke(it)
  }
}
