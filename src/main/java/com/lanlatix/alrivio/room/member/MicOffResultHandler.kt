/*
 * Closes the fragment when the mic-off request succeeds; other result states are ignored, so the
 * dialog stays open.
 */
package com.lanlatix.alrivio.room.member

import app.net.ApiResponse
import com.lanlatix.frame.base.Resource

internal class MicOffResultHandler(private val fragment: RoomMemberInfoFragment) : (Resource<out ApiResponse<Any>>) -> Unit {
    override fun invoke(value: Resource<out ApiResponse<Any>>) {
        if (value is Resource.Success) {
            fragment.dismiss()
        }
    }
}
