/*
 * Adapts a Resource result to a plain map callback. Only a Success forwards its uid-to-UserInfo
 * map, and any other state is dropped without a call.
 */
package com.lanlatix.alrivio.room.gift.view

import com.lanlatix.frame.base.Resource
import com.lanlatix.alrivio.profile.data.UserInfo

class GetMembersInfoCallback(private val callback: (Map<Long, UserInfo>) -> Unit) : Function1<Resource<out Map<Long, UserInfo>>, Unit> {
  override fun invoke(it: Resource<out Map<Long, UserInfo>>) {
      if (it is Resource.Success) {
          callback.invoke(it.data)
      }
  }
}
