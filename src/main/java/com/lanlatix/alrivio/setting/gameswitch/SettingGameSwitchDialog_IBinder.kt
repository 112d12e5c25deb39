/*
 * Copies the "extra_switch_type_list" argument of a SettingGameSwitchDialog into its
 * switchTypeList.
 */
package com.lanlatix.alrivio.setting.gameswitch

import com.lanlatix.frame.router.RouterBinder
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType

class SettingGameSwitchDialog_IBinder : RouterBinder {
    override fun bind(target: Any) {
        // Any other target type throws ClassCastException.
        val targetObj = target as SettingGameSwitchDialog

        val parcelableArrayListExtra = targetObj.arguments?.getParcelableArrayList<DecorType>(
            "extra_switch_type_list"
        )
        targetObj.switchTypeList = parcelableArrayListExtra
    }
}
