/*
 * Defines the callbacks CallMatchManager fires: remaining match count changes, the matched peer's
 * profile, and reward currency amounts.
 */
package com.lanlatix.alrivio.call.match.manager

import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.wallet.data.Currency

interface CallMatchListener {

    fun onMatchStatusChanged(status: Int)

    fun onUserMatched(user: UserInfo)

    fun onCurrencyChanged(currency: Currency, amount: Int)
}
