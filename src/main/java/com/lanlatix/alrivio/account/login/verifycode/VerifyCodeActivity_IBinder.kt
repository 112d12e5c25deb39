package com.lanlatix.alrivio.account.login.verifycode

import com.lanlatix.frame.router.RouterBinder
import com.lanlatix.alrivio.account.login.data.GetVerifyCodeReason

class VerifyCodeActivity_IBinder : RouterBinder {
    override fun bind(target: Any) {
        // Throws ClassCastException if target is not a VerifyCodeActivity.
        val activity = target as VerifyCodeActivity
        // A missing intent or extra keeps the value already on the activity.
        activity.countryCode = activity.intent?.getStringExtra("key_country_code") ?: activity.countryCode
        activity.phone = activity.intent?.getStringExtra("key_phone") ?: activity.phone
        // Without an intent or extra the current reason is kept; an extra of another type clears it.
        activity.reason = if (activity.intent?.hasExtra("key_get_verify_code_reason") != true) activity.reason else activity.intent.getSerializableExtra("key_get_verify_code_reason") as? GetVerifyCodeReason
        activity.oldPassword = activity.intent?.getStringExtra("key_old_password") ?: activity.oldPassword
    }
}
