/*
 * Exposes fbAccount and loginType as String properties delegated to Preference, keyed
 * "key_fb_account" and "key_login_type", each defaulting to empty.
 */
package com.lanlatix.alrivio.module.account

import preference.CachedPreferenceService

object AccountLocalService : CachedPreferenceService({ "account_local" }, { false }) {
    var fbAccount: String by Preference("key_fb_account", "")
    var loginType: String by Preference("key_login_type", "")
}
