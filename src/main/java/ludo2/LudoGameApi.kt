/*
 * Declares the contract for a Ludo game session: binding views, sending actions, moves and seats,
 * and exposing observable state. Each command returns a LiveData of Resource for that call's
 * outcome. Game info, status, mode, room, sequence ID, uid and players arrive through
 * ObservableLiveData holders whose values may be null. The contract extends GameLifecycle and adds
 * reset, release, destroy and pause.
 */
package ludo2

import androidx.lifecycle.LiveData
import android.view.SurfaceView
import android.view.View
import com.lanlatix.frame.game.GameLifecycle
import com.lanlatix.frame.mvvm.livedata.ObservableLiveData
import com.lanlatix.alrivio.module.ludo.data.LudoGameInfo
import com.lanlatix.alrivio.module.ludo.data.LudoGameMode
import com.lanlatix.alrivio.module.ludo.data.LudoGameStatus
import com.lanlatix.alrivio.zalvovo.data.NativeToGameOp
import com.lanlatix.alrivio.module.ludo.data.PlayerStatus
import app.zalvovo.GameRoomData as DialogPayload
import app.zalvovo.GameStartParams as EnterGameParams
import com.lanlatix.alrivio.zalvovo.data.GameToNativeOpData as GameOpPayload
import app.zalvovo.AbstractMessage as LudoGameAction
import ludo.LudoGameConfig
import com.lanlatix.frame.base.Resource

/**
 * Several parameter types come in under import aliases. For example, EnterGameParams is
 * GameStartParams, DialogPayload is GameRoomData, GameOpPayload is GameToNativeOpData and
 * LudoGameAction is AbstractMessage.
 */
interface LudoGameApi : GameLifecycle {

    /**
     * The Resource payload is typed Any, so observers cast it to the type they expect.
     */
    fun observeOperationResult(): LiveData<Resource<Any>>

    /**
     * 绑定游戏视图
     */
    fun bindGameView(surfaceView: SurfaceView, dialogView: View, config: LudoGameConfig)

    /**
     * 处理游戏事件
     * @param event 事件数据
     */
    fun handleEvent(event: EnterGameParams)

    /**
     * 观察游戏用户
     */
    fun observeLudoUsers(): ObservableLiveData<GameOpPayload?>

    /**
     * 观察游戏信息
     */
    fun observeGameInfo(): ObservableLiveData<LudoGameInfo?>

    /**
     * 发送动作
     */
    fun sendAction(action: Int): LiveData<Resource<Any>>

    /**
     * 发送移动
     * @param actionId 动作ID
     */
    fun sendMove(actionId: Int, seatIndex: Long): LiveData<Resource<Any>>

    /**
     * 发送座位
     * @param actionId 动作ID
     * @param userIds 用户ID列表
     */
    fun sendSeats(actionId: Int, userIds: List<Long>): LiveData<Resource<Any>>

    /**
     * 返回结果流
     */
    fun observeResultStream(): LiveData<Resource<Any>>

    /**
     * Returns action results in the same LiveData<Resource<Any>> shape as the command methods.
     */
    fun getActionResult(): LiveData<Resource<Any>>

    /**
     * 观察游戏状态
     */
    fun observeGameStatus(): ObservableLiveData<LudoGameStatus?>

    /**
     * 观察游戏用户列表
     */
    fun observePlayerList(): ObservableLiveData<DialogPayload?>

    /**
     * Holds a nullable Long, so observers must handle a null room ID.
     */
    fun observeRoomId(): ObservableLiveData<Long?>

    /**
     * 取消动作
     * @param actionId 动作ID
     */
    fun cancelAction(actionId: Int): LiveData<Resource<Any>>

    /**
     * 获取用户状态
     * @param uid 用户ID
     */
    fun getPlayerStatus(uid: Long): LiveData<PlayerStatus>

    /**
     *  处理native传递给游戏的操作
     */
    fun dispatchNativeOp(nativeOp: NativeToGameOp, onRegister: LudoGameAction)

    /**
     *  观察游戏模式
     */
    fun observeGameMode(): ObservableLiveData<LudoGameMode?>

    /**
     *  观察选中的游戏模式
     */
    fun observeSelectedMode(): ObservableLiveData<LudoGameMode?>

    /**
     * 更新游戏信息
     */
    fun updateGameInfo(gameInfo: LudoGameInfo)

    /**
     * 观察当前游戏信息
     */
    fun observeCurrentGameInfo(): ObservableLiveData<LudoGameInfo?>

    /**
     * 观察序列ID
     */
    fun observeSeqId(): ObservableLiveData<Long?>

    /**
     * 观察用户ID
     */
    fun observeUid(): ObservableLiveData<Long?>

    /**
     * 判断用户是否在游戏中
     */
    fun isUserInGame(uid: Long): Boolean

    /**
     * 重置游戏
     */
    fun resetGame()

    /**
     * Takes no parameters and returns nothing.
     */
    fun release()

    /**
     * Takes no parameters and returns nothing.
     */
    fun destroy()

    /**
     * Takes no parameters and returns nothing.
     */
    fun pause()
}
