package com.lanlatix.alrivio.account.login.data

/**
 * Why an SMS code is asked for. value is the reason code sent with the phone verify-code request.
 */
enum class GetVerifyCodeReason(val value: Int) {
    REGISTER(1),
    RESET_PASSWORD(2),
    BIND_PHONE(3),
    CHANGE_BIND_PHONE(4)
}
