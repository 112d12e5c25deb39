/*
 * Pairs each login kind with its string code; EMAIL uses "mail".
 */
package com.lanlatix.alrivio.account.login.data

enum class ThirdType(val value: String) {
    FB("fb"),
    GOOGLE("google"),
    PHONE("phone"),
    EMAIL("mail")
}
