package com.lanlatix.alrivio.zalvovo.room.manager

/**
 * The one room manager of the cocos games (every game's manager, view model and media session
 * reads it), built on first use; the default lazy is synchronized.
 */
val cocosRoomManager: ZalvoVoRoomManager by lazy { CocosRoomManager() }
