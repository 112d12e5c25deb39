/*
 * Holds per-profile UI flags and settings in the private "pref_profile" SharedPreferences file,
 * with a lambda that hands the current user's id to CachedPreferenceService as a string.
 */
package com.lanlatix.alrivio.profile.datasource.local

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.module.profile.ProfileModule
import preference.CachedPreferenceService

object ProfileLocalService : CachedPreferenceService(
    { AppUtil.getContext().getSharedPreferences("pref_profile", Context.MODE_PRIVATE) },
    { ProfileModule.instance.getSelfUserId().toString() }
) {

    // 是否显示 VIP 这个新图标
    var showVipNew by PrefFlagProperty("key_show_vip_new", false)
    // 是否显示 勋章 这个新图标
    var showMedalNew by PrefFlagProperty("key_show_medal_new", false)
    // 是否显示 贡献 这个新图标
    var showContributionsNew by PrefFlagProperty("key_show_contributions_new", false)
    // 是否可以修改生日
    var userModifyBirthdayEnable by PrefDelegate("key_modify_birthday_enable", true)

    // Stored as a Long and reads 0L until it is first written.
    var showCustomIdExpireTipTime by PrefDelegate("key_show_custom_id_expire_tip_time", 0L)
    // 是否显示 家族动态 入口
    var showFamilyDynamicEntry by PrefFlagProperty("key_show_family_dynamic_entry", true)
    // 是否显示 公会助手 这个新图标
    var showUnionAssistantNew by PrefFlagProperty("key_show_union_assistant_new", true)

    // Both keys carry a _v3 suffix, so values saved under other key names are not read here and
    // these two flags start at true again.
    var showWealthLevelNew by PrefFlagProperty("key_show_wealth_level_new_v3", true)
    var showLevelNew by PrefFlagProperty("key_show_level_new_v3", true)

}
