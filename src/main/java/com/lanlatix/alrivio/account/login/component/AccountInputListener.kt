package com.lanlatix.alrivio.account.login.component

/**
 * Hears the buttons of an AccountInputLayout: clear, send code, and opening or closing the list
 * of the device's email accounts.
 */
interface AccountInputListener {
    fun onClearClick()

    fun onCodeClick()

    fun onEmailAccountExpand(open: Boolean)
}
