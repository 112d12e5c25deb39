package com.lanlatix.alrivio.module.game.data

/**
 * A game the app hosts (cocos games, room games, matching). `type` is the game's id in game
 * configs and requests; `code` names its game package (download task, resource zip, media id);
 * `gameName` is the name shown for it. The tree gives no ids or codes: these were chosen (the
 * server stand-in uses the same).
 */
enum class Game(val type: Int, val code: String, val gameName: String) {
    LUDO(1, "ludo", "Ludo"),
    UNO(2, "uno", "UNO"),
    OKEY101(3, "okey101", "Okey 101"),
    OBLANEX(4, "oblanex", "Oblanex"),
    RALSATRA(5, "ralsatra", "Ralsatra"),
    BRAIN_STORM(6, "brain_storm", "Brain Storm"),
    GUESS_ANSWER(7, "guess_answer", "Guess Answer"),
    VOICE_MATCHING(8, "voice_matching", "Voice Matching"),
    LUDO_SURVIVE(9, "ludo_survive", "Ludo Survive"),
    VIDEO_ROOM(10, "video_room", "Video Room"),
    MIC_GRAB(11, "mic_grab", "Mic Grab");

    /**
     * Whether the game runs from a package downloaded into the game hub (the cocos/web games);
     * the others are native pages or rooms. CHOSEN split: the tree names no list.
     */
    val needDownloadResource: Boolean
        get() = this == LUDO || this == LUDO_SURVIVE || this == UNO || this == OKEY101 || this == OBLANEX || this == RALSATRA

    companion object {
        /** Null for a null id or one no game has. */
        fun fromType(type: Int?): Game? = entries.find { it.type == type }

        fun displayName(game: Game): String = game.gameName

        fun getGameName(game: Game): String = displayName(game)
    }
}
