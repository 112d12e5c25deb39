package com.lanlatix.alrivio.room.jaldevik

import com.lanlatix.alrivio.module.profile.decorate.data.DecorItem
import com.lanlatix.frame.base.Resource

/**
 * Relays each Resource as is, with no filtering of failures.
 */
internal class UserRippleCallback(
  private val callback: (Resource<DecorItem>) -> Unit
) : ((Resource<DecorItem>) -> Unit) {
  override fun invoke(it: Resource<DecorItem>) {
    callback.invoke(it)
  }
}
