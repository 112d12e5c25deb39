/*
 * Copies launch extras into a SetPasswordActivity's public fields. The string extras keep the
 * current value when the extra is absent, whereas loginResult and source are replaced whenever an
 * intent exists.
 */
package com.lanlatix.alrivio.account.login.password

import android.os.Parcelable
import com.lanlatix.frame.router.RouterBinder
import com.lanlatix.alrivio.account.login.data.LoginResult
import com.lanlatix.alrivio.account.stat.AccountLoginStatEvent

class SetPasswordActivity_IBinder : RouterBinder {
    override fun bind(target: Any) {
        with(target as SetPasswordActivity) {
            countryCode = intent?.getStringExtra("key_country_code") ?: countryCode
            phone = intent?.getStringExtra("key_phone") ?: phone
            loginResult = if (intent == null) {
                loginResult
            } else {
                // as? gives null when the extra is missing or of another type, which then
                // overwrites any earlier loginResult.
                intent.getParcelableExtra<Parcelable>("key_login_result") as? LoginResult
            }
            source = if (intent == null) {
                source
            } else {
                intent.getSerializableExtra("key_stat_source") as? AccountLoginStatEvent.Source
            }
            verifyCode = intent?.getStringExtra("key_verify_code") ?: verifyCode
        }
    }
}
