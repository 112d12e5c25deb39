/*
 * Holds one email string setting, read and written through a preference-backed delegate and empty
 * by default.
 */
package com.lanlatix.alrivio.set

import preference.CachedPreferenceService

object SettingPref : CachedPreferenceService({ "setting_pref" }) {

    var emailStr: String by PrefFlagProperty("key_setting_email_str", "")

}
