/*
 * Holds a game's code and root path for creating its engine and service.
 */
package com.lanlatix.frame.game

data class GameAppInfo(
    val gameCode: String,
    val rootPath: String
)
