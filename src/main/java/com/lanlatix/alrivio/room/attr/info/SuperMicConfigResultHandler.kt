package com.lanlatix.alrivio.room.attr.info

import app.room.VipMicConfigInfoRes
import com.lanlatix.frame.base.Resource as Resource2

internal class SuperMicConfigResultHandler(private val fragment: RoomSettingFragment) :
    (Resource2<VipMicConfigInfoRes>) -> Unit {
    override fun invoke(result: Resource2<VipMicConfigInfoRes>) {
        // Only a success with non-null data opens the dialog; failures and empty data are ignored.
        if (result is Resource2.Success) {
            val data = result.data
            if (data != null) {
                fragment.showSuperMicSettingDialog(data)
            }
        }
    }
}
