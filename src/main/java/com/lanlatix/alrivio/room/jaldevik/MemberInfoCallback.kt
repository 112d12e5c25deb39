/*
 * Unwraps a user-info Resource for the wrapped callback: a success passes its value, while any
 * other Resource passes null.
 */
package com.lanlatix.alrivio.room.jaldevik

import com.lanlatix.frame.base.Resource
import com.lanlatix.alrivio.profile.data.UserInfo

internal class MemberInfoCallback(
  private val callback: (UserInfo?) -> Unit
) : ((Resource<UserInfo>) -> Unit) {
  override fun invoke(it: Resource<UserInfo>) {
    val result = if (it is Resource.Success) {
      it.value
    } else {
      null
    }
    callback.invoke(result)
  }
}
