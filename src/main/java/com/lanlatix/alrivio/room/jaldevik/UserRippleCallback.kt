package com.lanlatix.alrivio.room.jaldevik

import com.lanlatix.alrivio.module.profile.decorate.data.DecorItem
import com.lanlatix.frame.base.Resource as Resource2

/**
 * Relays each Resource2 as is, with no filtering of failures.
 */
internal class UserRippleCallback(
  private val callback: (Resource2<DecorItem>) -> Unit
) : ((Resource2<DecorItem>) -> Unit) {
  override fun invoke(it: Resource2<DecorItem>) {
    callback.invoke(it)
  }
}
