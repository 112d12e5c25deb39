/*
 * Implements the guess-game service. It leaves a game by clearing local game info and then calling
 * the exit endpoint. It exposes a media session that plugs the game room into media conflict
 * handling, and it returns guess game view models scoped to an owner. The network API is created
 * lazily, on first use.
 */
package com.lanlatix.alrivio.guessgame

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.fastLazy
import com.lanlatix.frame.media.MediaConflictConfig
import com.lanlatix.frame.media.MediaInfo2
import com.lanlatix.frame.media.MediaSession
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.R
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.alrivio.zalvovo.room.manager.cocosRoomManager
import com.lanlatix.alrivio.guessgame.manager.guessGameManager
import com.lanlatix.alrivio.guessgame.viewmodel.GuessGameViewModel
import com.lanlatix.alrivio.media.MediaType
import com.lanlatix.alrivio.module.guessgame.IGuessGameService
import app.zalvovo.ExitGameReq as ExitGameRequest
import zalvovo.GameApi as CommonGameHttpService
import guessapi.GuessGameViewModel2
import app.view.ResourceUtils

class GuessGameServiceImpl : IGuessGameService {

    private val commonGameHttpService: CommonGameHttpService by fastLazy {
        App.instance.networkService.create(CommonGameHttpService::class.java)
    }

    override suspend fun leaveGame(gameId: String): Resource<Any> {
        // Local info is cleared before the request, so it is gone even if the exit call fails.
        clear()
        return commonGameHttpService.exitPlayer(ExitGameRequest(gameId = gameId))
    }

    /**
     * Because this is a getter, each access builds a new session object. Every such object reads
     * the shared room and game managers.
     */
    override val mediaSession: MediaSession get() {
        return object : MediaSession {
            override suspend fun checkPermission(): Boolean {
                // True only when the game room is running and a guess game is being played.
                return cocosRoomManager.isGameRunning() && guessGameManager.isPlaying()
            }

            override suspend fun leaveMedia(): Resource<out Any> {
                // Returns success once leaveRoom returns, without inspecting its outcome.
                cocosRoomManager.leaveRoom(LeaveRoomReason.ENTER_OTHER_MEDIA)
                return Resource.Success(Any())
            }

            override fun getConflictConfig(): MediaConflictConfig {
                return MediaConflictConfig(
                    MediaInfo2(MediaType.GAME_ROOM.type, ResourceUtils.getString(R.string.game_hub_guess)),
                    false
                )
            }

            override fun getUserId(): Long? {
                return cocosRoomManager.getOwnerId()
            }

            override suspend fun refreshConfig(): Resource<out Any> {
                return cocosRoomManager.reconnectGame()
            }
        }
    }

    override fun clear() {
        guessGameManager.clearGameInfo()
    }

    override fun getGuessGameViewModel(owner: ViewModelStoreOwner): GuessGameViewModel2 {
        // ViewModelProvider keeps one instance per owner's store, so repeated calls with the same
        // owner share the same state.
        return ViewModelProvider(owner)[GuessGameViewModel::class.java]
    }

    override fun getService(): IGuessGameService = this
}
