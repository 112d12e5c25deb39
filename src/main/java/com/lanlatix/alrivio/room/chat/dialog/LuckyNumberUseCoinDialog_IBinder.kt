/*
 * Fills the dialog's userCoin from its arguments: the key read as an Int wins, with a parsed
 * String value, then the current userCoin, then 0 as fallbacks.
 */
package com.lanlatix.alrivio.room.chat.dialog

import com.lanlatix.frame.router.RouterBinder

class LuckyNumberUseCoinDialog_IBinder:RouterBinder{
    override fun bind(target: Any) {
        val dialog = target as LuckyNumberUseCoinDialog
        (dialog.arguments)?.let {
            val userCoin =  it.getString("room_lucky_number_user_coin")?.toIntOrNull() ?: dialog.userCoin
            dialog.userCoin = it.getInt("room_lucky_number_user_coin",userCoin ?: 0)
        }
    }

}
