package com.lanlatix.alrivio.room.member

import app.net.ApiResponse
import com.lanlatix.frame.base.Resource as Resource2

internal class DismissOnSuccessHandler(private val fragment: RoomMemberInfoFragment) : (Resource2<out ApiResponse<Any>>) -> Unit {
    override fun invoke(value: Resource2<out ApiResponse<Any>>) {
        // Dismisses only on success; other results are ignored and show no toast.
        if (value is Resource2.Success) {
            fragment.dismiss()
        }
    }
}
