/*
 * A stateless singleton function object, so one instance serves every call; the Success check
 * matches any payload type.
 */
package com.lanlatix.alrivio.room.attr.info

import com.lanlatix.frame.base.Resource
import app.toast2.Toaster

// Reports any result other than success.
internal object RoomSettingFragmentUpdateSingleSwitch1 : (Resource<out Any?>) -> Unit {
    override fun invoke(resource: Resource<out Any?>) {
        if (resource !is Resource.Success<*>) {
            Toaster.toastIfFailed(resource)
        }
    }
}
