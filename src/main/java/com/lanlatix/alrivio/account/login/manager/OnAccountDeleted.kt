/*
 * Logs the user out locally after the account is deleted.
 */
package com.lanlatix.alrivio.account.login.manager

fun LoginManager.onAccountDeleted() {
    logout(true)
}
