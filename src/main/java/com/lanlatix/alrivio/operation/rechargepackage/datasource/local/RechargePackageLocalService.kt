/*
 * Persists recharge package settings in the "pref_recharge_package" preferences, with a key prefix
 * taken from the signed-in user's id.
 */
package com.lanlatix.alrivio.operation.rechargepackage.datasource.local

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.module.profile.ProfileModule
import preference.CachedPreferenceService

object RechargePackageLocalService : CachedPreferenceService({
    AppUtil.application.getSharedPreferences("pref_recharge_package", Context.MODE_PRIVATE)
}, keyPrefixProvider = { ProfileModule.instance.getSelfUserId().toString() }) {

    // Stored dialog open time, 0 until a value is saved.
    var rechargePackageDialogOpenTime by PrefDelegate("key_recharge_package_dialog_open_time", 0L)
}
