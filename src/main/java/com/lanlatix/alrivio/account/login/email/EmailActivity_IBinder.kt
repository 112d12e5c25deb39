/*
 * Copies the email_fragment_type intent extra into an EmailActivity. It accepts the extra as an
 * int or a numeric string and otherwise keeps the current value.
 */
package com.lanlatix.alrivio.account.login.email

import com.lanlatix.frame.router.RouterBinder

class EmailActivity_IBinder: RouterBinder {
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun bind(target: Any) {
        target as EmailActivity
        // 添加非空检查
        target.emailFragmentType = if (target.intent == null) {
            target.emailFragmentType
        } else {
            // An int extra wins; if only the string "2" is present, getIntExtra falls back to the
            // parsed default of 2.
            target.intent.getIntExtra(
                "email_fragment_type",
                target.intent.getStringExtra("email_fragment_type")?.toIntOrNull() ?: target.emailFragmentType
            )
        }
    }
}
