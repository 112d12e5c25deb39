package com.lanlatix.alrivio.account.login.phone

import com.lanlatix.frame.router.RouterBinder

internal class PhoneLoginActivity_IBinder : RouterBinder {
    // Fills the route parameters from the intent extras, keeping the current values when an extra is missing
    override fun inject(target: Any) {
        target as PhoneLoginActivity
        target.countryCode = target.intent?.getStringExtra("key_country_code") ?: target.countryCode
        target.phone = target.intent?.getStringExtra("key_phone") ?: target.phone
        // A boolean extra wins. Otherwise a string extra is parsed, then the previous value is
        // used, then false. A null intent keeps the previous value.
        target.supportSms = target.intent?.run {
            val preValue = target.supportSms
            getBooleanExtra("key_support_sms", getStringExtra("key_support_sms")?.toBoolean() ?: preValue ?: false)
        } ?: target.supportSms
    }
}
