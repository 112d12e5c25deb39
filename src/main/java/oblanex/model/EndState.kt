package oblanex.model

/**
 * 游戏结束后
 */
object EndState : GameStatus
