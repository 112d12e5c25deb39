/*
 * Keeps control-config flags in the private "ctrl_config" SharedPreferences; the
 * hardware-acceleration switch defaults to false and is read and written through a delegated
 * property.
 */
package com.lanlatix.alrivio.ctrlconfig.datasource.local

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import preference.CachedPreferenceService

object CtrlConfigLocalService: CachedPreferenceService({
    AppUtil.getContext().getSharedPreferences("ctrl_config", Context.MODE_PRIVATE)
}) {
    private val hwAccDisablePref = PrefFlagProperty("room_h5_game_disable_hw_acc", false)
    var roomH5GameDisableHwAcc: Boolean by hwAccDisablePref
}
