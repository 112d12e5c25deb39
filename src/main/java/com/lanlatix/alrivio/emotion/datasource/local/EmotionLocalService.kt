package com.lanlatix.alrivio.emotion.datasource.local

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import preference.CachedPreferenceService

/**
 * 表情包的本地缓存: the emotion packages by language code, as JSON (EmotionManager reads it
 * before the server answers). Not per user: every account sees the same packages.
 */
object EmotionLocalService : CachedPreferenceService({
    AppUtil.getContext().getSharedPreferences("pref_emotion", Context.MODE_PRIVATE)
}) {

    private var emotionPackages: String by PrefDelegate("key_emotion_packages", "")

    fun read(): String = emotionPackages

    fun write(json: String) {
        emotionPackages = json
    }
}
