/*
 * Closes the fragment once an observed request result is a success; every other state is ignored
 * and leaves it shown.
 */
package com.lanlatix.alrivio.room.member

import app.net.ApiResponse
import com.lanlatix.frame.base.Resource

internal class DismissOnSuccessHandler(private val fragment: RoomMemberInfoFragment) : (Resource<out ApiResponse<Any>>) -> Unit {
    override fun invoke(value: Resource<out ApiResponse<Any>>) {
        if (value is Resource.Success) {
            fragment.dismiss()
        }
    }
}
