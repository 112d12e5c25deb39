/*
 * Turns a user-info Resource into a status for the wrapped callback, which is called for every
 * result.
 */
package com.lanlatix.alrivio.room.jaldevik

import com.lanlatix.alrivio.module.operation.brironix.data.BriroNixStatus
import com.lanlatix.alrivio.module.operation.brironix.data.UserBriroNixInfo
import com.lanlatix.frame.base.Resource

internal class BriroNixStatusCallback(
  private val callback: (BriroNixStatus?) -> Unit
) : ((Resource<UserBriroNixInfo>) -> Unit) {
  override fun invoke(it: Resource<UserBriroNixInfo>) {
    val result = if (it is Resource.Success) {
      BriroNixStatus.fromValue(it.value.status)
    } else {
      // Failures and any other non-success Resource still reach the callback, as null rather than
      // being dropped.
      null
    }
    callback.invoke(result)
  }
}
