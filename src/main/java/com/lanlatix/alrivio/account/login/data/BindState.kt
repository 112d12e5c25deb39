package com.lanlatix.alrivio.account.login.data

/**
 * Whether the account has an email bound, as EmailBindActivity shows it.
 */
enum class BindState(val state: Int) {
    EMAIL_UNBIND(0),
    EMAIL_BIND(1)
}
