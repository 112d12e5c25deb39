/*
 * Holds the device id in private shared preferences named pref_dev_id, under key_dev_id with a
 * default value.
 */
package com.lanlatix.frame.deviceid.datasource.local

import android.content.Context
import preference.CachedPreferenceService as BasePreference
import com.lanlatix.frame.util.AppUtil

internal object DeviceIdLocalService : BasePreference(
    { AppUtil.appContext.getSharedPreferences("pref_dev_id", Context.MODE_PRIVATE) }
) {

    var devId by PreferenceDelegate("key_dev_id", "")
}
