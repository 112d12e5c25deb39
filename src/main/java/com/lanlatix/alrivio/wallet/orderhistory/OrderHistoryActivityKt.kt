/*
 * Defines six order-history tab entries, each pairing a wallet string resource with a lambda that
 * returns a new history fragment when called.
 */
package com.lanlatix.alrivio.wallet.orderhistory

import app.tabs.TabItem
import com.lanlatix.alrivio.wallet.R

val TAB_RECHARGE = TabItem(R.string.wallet_recharge,) {
    RechargeHistoryFragment()
}

val TAB_SELL_OTHERS = TabItem(R.string.wallet_sell_others,) {
    SellOthersHistoryFragment()
}

val TAB_CONSUMPTION = TabItem(R.string.wallet_consumption,) {
    ConsumptionHistoryFragment()
}

/**
 * Titled with wallet_diamond, while its lambda builds IncomeHistoryFragment.
 */
val TAB_INCOME = TabItem(R.string.wallet_diamond,) {
    IncomeHistoryFragment()
}

val TAB_GAME_COINS = TabItem(R.string.wallet_game_coins,) {
    GameCoinsConsumptionHistoryFragment()
}

val TAB_LUCKY_COINS = TabItem(R.string.wallet_lucky_coins,) {
    LuckyCoinsFragment()
}
