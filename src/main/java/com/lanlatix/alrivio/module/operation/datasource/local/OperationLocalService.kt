/*
 * Singleton holding operation-related preference values on top of CachedPreferenceService. It is
 * built with the store name and a second lambda returning ProfileModule.instance.getSelfUserId()
 * as a string. Each public var delegates reads and writes to a private PrefFlagProperty built from
 * a key and a default value, and that default also fixes the stored type.
 */
package com.lanlatix.alrivio.module.operation.datasource.local

import com.lanlatix.alrivio.module.profile.ProfileModule
import preference.CachedPreferenceService
import preference.CachedPreferenceService.PrefFlagProperty

object OperationLocalService : CachedPreferenceService({ "operation_local_service" }, {
    ProfileModule.instance.getSelfUserId().toString()
}) {
    private val flagRaisingVoiceMuteDelegate = PrefFlagProperty("key_flag_raising_voice_mute", false)
    // The banner and both show-count values default to an empty string, so they are typed String.
    private val splashBannerDelegate = PrefFlagProperty("key_splash_banner", "")
    // Defaults to -1, an Int, which is never a valid list index.
    private val showSplashBannerIdxDelegate = PrefFlagProperty("key_show_splash_banner_idx", -1)
    private val splashBannerShowCountDelegate = PrefFlagProperty("key_splash_banner_show_count", "")
    private val dialogBannerShowCountDelegate = PrefFlagProperty("key_dialog_banner_show_count", "")

    /**
     * 是否举手房麦位禁言
     */
    var flagRaisingVoiceMute by flagRaisingVoiceMuteDelegate

    /**
     * 启动页Banner
     */
    var splashBanner by splashBannerDelegate

    /**
     * 当前展示那个启动页Banner
     */
    var showSplashBannerIdx by showSplashBannerIdxDelegate

    /**
     * 启动页Banner展示次数
     */
    var splashBannerShowCount by splashBannerShowCountDelegate

    /**
     * 操作区域 弹窗Banner 展示次数
     */
    var dialogBannerShowCount by dialogBannerShowCountDelegate
}
