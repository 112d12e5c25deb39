package com.lanlatix.alrivio.zalvovo.data

/**
 * An operation the app sends to a running game, as the [op] code of NativeToGameOpData.
 */
enum class NativeToGameOp(val op: Int) {
    /** A player's mic status changed. */
    MIC_STATUS(1),
    /** A player is speaking. */
    OP_PLAYER_SPEAKING(2),
    /** The lucky game's sound switch changed. */
    LUCKY_GAME_SOUNDS_STATUS(3)
}
