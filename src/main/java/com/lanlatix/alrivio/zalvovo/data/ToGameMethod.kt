package com.lanlatix.alrivio.zalvovo.data

/** native 调用 Cocos 提供的 API */
enum class ToGameMethod(val methodName: String) {
    /**
     * The string must match the Cocos API name. Renaming the Kotlin constant alone is harmless.
     */
    START_GAME("startGame"),//启动游戏
    OP_GAME("opGame"),//游戏操作
    NETWORK_NOTIFY("networkNotify"),//网络通知
    RESET_GAME("resetGame"),//重置游戏
    GET_NODE_VIEW("getNodeView"),//获取节点
    GET_GAME_RECORD("getGameRecord"),//获取游戏记录
    NETWORK_STATUS("networkStatus"),//网络连接状态
    GET_PLAYER_AVATAR_VIEW("getPlayerAvatarView"),//获取玩家头像的位置
    GET_PLAYER_GAME_STATUS("getPlayerGameStatus");//获取游戏状态
}
