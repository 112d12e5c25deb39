/*
 * Keeps the setting page's IM-settings red-dot switch in the private "pref_setting" file, built
 * the same way as IMSettingLocalService.
 */
package com.lanlatix.alrivio.setting.datasource.local

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.module.profile.ProfileModule
import preference.CachedPreferenceService

internal object SettingLocalService : CachedPreferenceService(
    {
        AppUtil.getContext().getSharedPreferences("pref_setting", Context.MODE_PRIVATE)
    },
    {
        // This user-id supplier is the same one IMSettingLocalService uses.
        ProfileModule.instance.getSelfUserId().toString()
    }
) {
    /**
     * 设置页面的小红点显示开关
     */
    var showIMSettingRedDot: Boolean by PrefDelegate("key_show_im_setting_red_dot", true)

}
