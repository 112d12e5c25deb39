/*
 * A DownloadError carrying the wallet_game_gold_coin_not_enough string, looked up whenever one is
 * constructed.
 */
package com.lanlatix.alrivio.module.wallet.data

import app.view.ResourceUtils
import com.lanlatix.alrivio.R
import com.lanlatix.frame.base.DownloadError

class GameCoinNotSufficientError : DownloadError(ResourceUtils.getString(R.string.wallet_game_gold_coin_not_enough))
