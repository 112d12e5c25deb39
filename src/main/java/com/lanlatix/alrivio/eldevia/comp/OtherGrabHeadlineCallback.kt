/*
 * Turns a Resource holding a user-info map into a ResultComp headline for the singer.
 */
package com.lanlatix.alrivio.eldevia.comp

import com.lanlatix.frame.base.Resource
import com.lanlatix.alrivio.profile.data.UserInfo

class OtherGrabHeadlineCallback(
    private val comp: ResultComp,
    private val singerId: Long?
) : (Resource<Map<Long, UserInfo>>) -> Unit {
    override fun invoke(result: Resource<Map<Long, UserInfo>>) {
        // Failure, a null singerId or a missing map entry shows the headline with no user; any
        // other state does nothing.
        when (result) {
            is Resource.Failure -> comp.showOtherGrabHeadline(null)
            is Resource.Success -> comp.showOtherGrabHeadline(singerId?.let { result.data[it] })
            else -> {}
        }
    }
}
