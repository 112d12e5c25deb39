/*
 * Opens the fragment's super mic setting dialog when the config request succeeds with data.
 */
package com.lanlatix.alrivio.room.attr.info

import app.room.VipMicConfigInfoRes
import com.lanlatix.frame.base.Resource

internal class SuperMicConfigResultHandler(private val fragment: RoomSettingFragment) :
    (Resource<VipMicConfigInfoRes>) -> Unit {
    override fun invoke(result: Resource<VipMicConfigInfoRes>) {
        if (result is Resource.Success) {
            val data = result.data
            // Success with null data is ignored, as is every non-success result; nothing is shown
            // or toasted.
            if (data != null) {
                fragment.showSuperMicSettingDialog(data)
            }
        }
    }
}
