/*
 * A RoomMicListener that can also create a game state; by default each call returns a fresh
 * InitState, and implementers may override it.
 */
package game.state

import app.profile.frame.RoomMicListener
import oblanex.model.GameStatus
import oblanex.model.InitState

/**
 * 游戏状态管理
 */
interface GameStateOwner : RoomMicListener {
    /**
     * 默认返回初始状态
     */
    fun createState(): GameStatus {
        return InitState()
    }
}
