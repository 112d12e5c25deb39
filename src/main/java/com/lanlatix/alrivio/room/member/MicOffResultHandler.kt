package com.lanlatix.alrivio.room.member

import app.net.ApiResponse
import com.lanlatix.frame.base.Resource as Resource2

internal class MicOffResultHandler(private val fragment: RoomMemberInfoFragment) : (Resource2<out ApiResponse<Any>>) -> Unit {
    override fun invoke(value: Resource2<out ApiResponse<Any>>) {
        // Only a success closes the fragment; failures are dropped without any feedback.
        if (value is Resource2.Success) {
            fragment.dismiss()
        }
    }
}
