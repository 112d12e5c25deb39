/*
 * Preference store for effect settings, scoped by the current user's id, where effectEnable
 * defaults to true.
 */
package com.lanlatix.alrivio.effect

import com.lanlatix.alrivio.module.profile.ProfileModule
import preference.CachedPreferenceService

object EffectPref : CachedPreferenceService({ "effect_pref" }, { ProfileModule.getSelfUserId().toString() }) {

    var effectEnable: Boolean by PrefDelegate("key_effect_enable", true)
}
