/*
 * Declares the operations a brain storm game backend offers the UI. Suspend calls get a room id,
 * load a game config, fetch a question, start a game and submit an answer, and each returns a
 * Resource. Alongside them sit plain queries for the room title and play state, a game cancel, and
 * observable room state.
 */
package com.lanlatix.alrivio.brainstorm.manager

import app.brainstorm.BrainStormCallback
import com.lanlatix.frame.frame.FrameManager
import com.lanlatix.alrivio.brainstorm.data.BrainStormGameType
import com.lanlatix.alrivio.zalvovo.data.GameConfigInfo
import com.lanlatix.alrivio.module.brainstorm.data.BrainAnswers
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.mvvm.livedata.ObservableLiveData
import com.lanlatix.frame.room.data.RoomState

interface BrainStormService : FrameManager<BrainStormCallback> {

    fun init()

    fun getRoomTitle(): String

    fun isPlaying(): Boolean

    fun cancelGame(gameId: String?)

    suspend fun fetchRoomId(): Resource<String>

    suspend fun loadConfig(config: GameConfigInfo): Resource<Any>

    suspend fun fetchQuestion(gameId: String): Resource<Any>

    suspend fun startGame(gameType: BrainStormGameType, gameId: String): Resource<Any>

    suspend fun submitAnswer(questionId: Int, selectedIndexes: BrainAnswers): Resource<Any>

    /** The state of the game room the brain storm game runs in. */
    val roomStateLiveData: ObservableLiveData<RoomState>
}
