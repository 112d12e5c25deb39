package com.lanlatix.alrivio.account.stat

import com.lanlatix.alrivio.account.login.data.ThirdType

/**
 * The login-type value that the account events report for a way of logging in.
 */
fun getLoginTypeStatValue(type: ThirdType): AccountLoginStatEvent.Type = when (type) {
    ThirdType.FB -> AccountLoginStatEvent.Type.FB
    ThirdType.GOOGLE -> AccountLoginStatEvent.Type.GOOGLE
    ThirdType.PHONE -> AccountLoginStatEvent.Type.PHONE
    ThirdType.EMAIL -> AccountLoginStatEvent.Type.EMAIL
}

/** The same value, as the login view models ask for it. */
fun ThirdType.toStatType(): AccountLoginStatEvent.Type = getLoginTypeStatValue(this)
