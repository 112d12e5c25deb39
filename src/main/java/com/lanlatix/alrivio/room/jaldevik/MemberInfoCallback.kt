package com.lanlatix.alrivio.room.jaldevik

import com.lanlatix.frame.base.Resource as Resource2
import com.lanlatix.alrivio.profile.data.UserInfo

internal class MemberInfoCallback(
  private val callback: (UserInfo?) -> Unit
) : ((Resource2<UserInfo>) -> Unit) {
  override fun invoke(it: Resource2<UserInfo>) {
    // Failures collapse to null, so the callback cannot tell which error occurred.
    val result = if (it is Resource2.Success) {
      it.value
    } else {
      null
    }
    callback.invoke(result)
  }
}
