/*
 * Copies the intent extras for the Facebook sign-in into the activity's fields when Router.inject
 * runs.
 */
package com.lanlatix.alrivio.account.login.activity

import com.lanlatix.frame.router.RouterBinder

class SelectLoginAccountActivity_IBinder : RouterBinder {
    override fun bind(internalTarget: Any) {
        val instance = internalTarget as SelectLoginAccountActivity

        // Unlike the three string fields, this one is overwritten with null when the extra is
        // missing.
        instance.accountList = instance.intent.getParcelableArrayListExtra("extra_user_info_list")
        instance.facebookName = instance.intent?.getStringExtra("extra_facebook_name") ?: instance.facebookName
        instance.facebookEmail = instance.intent?.getStringExtra("extra_facebook_email") ?: instance.facebookEmail
        instance.facebookToken = instance.intent?.getStringExtra("extra_facebook_token") ?: instance.facebookToken

    }
}
