/*
 * Declares a view model contract that takes chat messages as the player list and exposes players,
 * player state and per-item action results as LiveData of QuickText.
 */
package com.lanlatix.alrivio.zalvovo.viewmodel

import androidx.lifecycle.LiveData
import app.chat.message.ChatMessage
import app.zalvovo.QuickText
import com.lanlatix.frame.mvvm.livedata.ObservableLiveData
import com.lanlatix.frame.base.Resource

/**
 * 玩家Cocos游戏相关
 */
interface CocosPlayerViewModel {

    fun updatePlayerList(players: List<ChatMessage>)

    val playerListLiveData: LiveData<List<QuickText>>

    val playerStateLiveData: ObservableLiveData<QuickText>

    fun getPlayerActionResult(item: QuickText): LiveData<Resource<Any?>>

}
