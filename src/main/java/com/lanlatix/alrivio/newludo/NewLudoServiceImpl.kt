/*
 * Exposes the new Ludo game as a service and listens for its match events. Its media session
 * answers the media framework from cocosRoomManager and ludoManager: the room owner as user, game
 * reconnection as config refresh, leaving the room when other media takes over, and a permission
 * check tied to a running, playing game. Game state transitions are relayed to the registered
 * AudioControl list, with each target state mapped to one audio call. The other listener callbacks
 * only defer to their inherited behaviour.
 */
package com.lanlatix.alrivio.newludo

import audio.control2.AudioControl
import app.zalvovo.RalsatraSession
import app.zalvovo.GamePlayersInfo
import app.zalvovo.JoinCodeData
import com.lanlatix.frame.data.collections.SynchronizedList
import com.lanlatix.frame.media.MediaConflictConfig
import com.lanlatix.frame.media.MediaInfo2
import com.lanlatix.frame.media.MediaSession
import com.lanlatix.alrivio.zalvovo.data.GameRewardData
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.alrivio.zalvovo.room.manager.cocosRoomManager
import com.lanlatix.alrivio.media.MediaType
import com.lanlatix.alrivio.module.newludo.INewLudoService
import com.lanlatix.alrivio.module.newludo.data.LudoMatchStatus
import com.lanlatix.alrivio.newludo.manager.ludoManager
import com.lanlatix.alrivio.module.newludo.data.ErrorState
import com.lanlatix.alrivio.module.newludo.data.GameState
import com.lanlatix.alrivio.module.newludo.data.IdleState
import com.lanlatix.alrivio.module.newludo.data.LoadingState
import com.lanlatix.alrivio.module.newludo.data.NetworkErrorState
import com.lanlatix.alrivio.module.newludo.data.GamingState as RetryState
import ludo.LudoMatchListener
import app.view.ResourceUtils
import com.lanlatix.frame.base.Resource

class NewLudoServiceImpl : INewLudoService, LudoMatchListener {
    /**
     * Audio controls driven by onStateTransition; every entry receives the call chosen for the new
     * state.
     */
    val listeners = SynchronizedList<AudioControl>()
    override fun getService(): INewLudoService = this

    /**
     * A new anonymous MediaSession is built on every read, so no instance is shared between
     * callers; each answer is read live from the managers.
     */
    override val mediaSession: MediaSession get() {
        return object : MediaSession {
            /**
             * The session user is the room owner's id, passed through as is, including null.
             */
            override fun getUserId(): Long? = cocosRoomManager.getOwnerId()

            override suspend fun refreshConfig(): Resource<Any> {
                return cocosRoomManager.reconnectGame()
            }

            /**
             * sameTypeConflict = false: another game-room media of the same type is not a
             * conflict.
             */
            override fun getConflictConfig(): MediaConflictConfig = MediaConflictConfig(
                    MediaInfo2(MediaType.GAME_ROOM.type, ResourceUtils.getString(R.string.ludo_game_chat)),
                    sameTypeConflict = false,
                )

            /**
             * The result of leaveRoom is not inspected; success is reported once the call returns.
             */
            override suspend fun leaveMedia(): Resource<Any> {
                cocosRoomManager.leaveRoom(LeaveRoomReason.ENTER_OTHER_MEDIA)
                return Resource.Success(Any())
            }

            /**
             * True only while the cocos room runs a game and ludoManager also reports playing;
             * either one false denies permission.
             */
            override suspend fun checkPermission(): Boolean {
                return cocosRoomManager.isGameRunning() && ludoManager.isPlaying()
            }
        }
    }

    override fun onMatchStatusChanged(status: LudoMatchStatus) {
        super.onMatchStatusChanged(status)
    }

    override fun onStateTransition(fromState: GameState, toState: GameState) {
        super.onStateTransition(fromState, toState)
        // Runs after the inherited handling. States not matched here leave the audio controls
        // untouched.
        when (toState){
            is LoadingState -> {
                listeners.forEach {
                    it.setSoundEnabled(toState.loading)
                }
            }
            NetworkErrorState -> {
                listeners.forEach {
                    it.resume()
                }
            }
            ErrorState -> {
                listeners.forEach {
                    it.pause()
                }
            }
            is RetryState -> {
                listeners.forEach {
                    it.setMuted(toState.needDelayGameStart)
                }
            }
            IdleState -> {
                listeners.forEach {
                    it.reset()
                }
            }
        }
    }

    override fun onMatchReset() {
        super.onMatchReset()
    }

    /**
     * Forwards to ludoManager.exitGame with the same teamCode, gameId and exitGame values and
     * returns its Resource unchanged.
     */
    override suspend fun joinGame(teamCode: String, gameId: String, exitGame: Boolean): Resource<Any> {
        return ludoManager.exitGame(teamCode, gameId, exitGame)
    }

    override fun onStepData(stepData: RalsatraSession) {
        super.onStepData(stepData)
    }

    override fun onPayersInfo(payersInfo: GamePlayersInfo) {
        super.onPayersInfo(payersInfo)
    }

    override fun onRoundResult(joinCodeData: JoinCodeData) {
        super.onRoundResult(joinCodeData)
    }

    override fun onRewardsReceived(list: List<GameRewardData>) {
        super.onRewardsReceived(list)
    }

}
