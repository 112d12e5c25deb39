/*
 * Per-user preference store for sound settings in the private pref_sound file, with the current
 * user's id supplied as key prefix. Each setting is exposed both as a property object and as a
 * delegated var. Sound, vibration and lucky game music default to on, and the two map strings
 * default to empty.
 */
package com.lanlatix.alrivio.sound

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.module.profile.ProfileModule
import preference.CachedPreferenceService

object SoundPref : CachedPreferenceService(
    {
        AppUtil.getApp()
            .getSharedPreferences("pref_sound", Context.MODE_PRIVATE)
    },
    { ProfileModule.getSelfUserId().toString() }
) {

    val soundPref = PrefFlagProperty("key_sound", true)
    val vibrationPref = PrefFlagProperty("key_vibration", true)

    val soundMapPref = PrefFlagProperty("key_sound_map", "")
    val vibrationMapPref = PrefFlagProperty("key_vibration_map", "")

    val luckyGameMusicPref = PrefFlagProperty("key_lucky_game_music", true)

    var sound: Boolean by soundPref
    var vibration: Boolean by vibrationPref

    var soundMap: String by soundMapPref
    var vibrationMap: String by vibrationMapPref

    var luckyGameMusic: Boolean by luckyGameMusicPref
}
