/*
 * Keeps share state in the private "pref_share" preferences: an invalid flag, a rebate-reported
 * flag and the inviting code. Each property is read and written through PreferenceDelegate with
 * its key and default.
 */
package com.lanlatix.alrivio.share.datasource.local

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import preference.CachedPreferenceService

object ShareLocalService : CachedPreferenceService(
    { AppUtil.getApplication().getSharedPreferences("pref_share", Context.MODE_PRIVATE) }
) {
    var isInvalid: Boolean by PreferenceDelegate("key_is_invalid", false)

    var hasReportedUserRebate: Boolean by PreferenceDelegate("key_has_reported_user_rebate", false)

    var beInvitedCode: String by PreferenceDelegate("key_be_invited_code", "")
}
