/*
 * Persists YouTube player settings in the private "pref_youtube" preferences through
 * CachedPreferenceService: volume, whether the manual-add guide was shown, and the last successful
 * load type and URL. Each public property delegates reads and writes to its matching
 * PrefFlagProperty.
 */
package com.lanlatix.alrivio.youtube.datasource

import androidx.appcompat.app.AppCompatActivity
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.module.profile.ProfileModule
import preference.CachedPreferenceService

object YoutubeLocalService : CachedPreferenceService({
    AppUtil.getApplication().getSharedPreferences("pref_youtube", AppCompatActivity.MODE_PRIVATE)
}, {
    // Second constructor lambda supplies the current user's id as a string to the base service.
    ProfileModule.instance.getSelfUserId().toString()
}) {
    private val volumePref = PrefFlagProperty("key_volume", 100)
    // Defaults to 100 until a value is stored.
    var volume: Int by volumePref

    // 是否显示过手动添加的引导
    private val manualAddGuidePref = PrefFlagProperty("key_manual_add_youtube_guide_show", false)
    var manualAddYoutubeGuideShow: Boolean by manualAddGuidePref

    // 上一次成功播放的类型
    private val lastSuccessLoadTypePref = PrefFlagProperty("key_last_success_load_type", "")
    // Stored as a plain string, so reading it back needs a conversion such as
    // PlayerLoadType.fromType.
    var lastSuccessLoadType: String by lastSuccessLoadTypePref

    // 上一次成功播放的URL
    private val lastSuccessUrlPref = PrefFlagProperty("key_last_success_url", "")
    var lastSuccessUrl: String by lastSuccessUrlPref
}
