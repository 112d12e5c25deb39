package com.lanlatix.alrivio.account.login.data

/**
 * Why an email code is asked for; reason is sent as the request's reason code.
 */
enum class EmailReason(val reason: Int) {
    BIND_EMAIL(1),
    RESET_PWD(2),
    GOOGLE_LOGIN(3)
}
