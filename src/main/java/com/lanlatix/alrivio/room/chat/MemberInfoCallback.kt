/*
 * Reduces a Resource<UserInfo> to a nullable UserInfo. The result is the value on success and null
 * for any other state, so the callback runs for every result.
 */
package com.lanlatix.alrivio.room.chat

import com.lanlatix.frame.base.Resource
import com.lanlatix.alrivio.profile.data.UserInfo

class MemberInfoCallback(
    private val callback: (UserInfo?) -> Unit
) : (Resource<UserInfo>) -> Unit {

    override fun invoke(result: Resource<UserInfo>) {
        val userInfo = if (result is Resource.Success) result.value else null
        callback(userInfo)
    }
}
