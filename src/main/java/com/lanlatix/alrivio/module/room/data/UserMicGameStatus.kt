package com.lanlatix.alrivio.module.room.data

/** A mic seat player's state in the mic grab game (UserMicGameInfo.userGameStatus); codes CHOSEN. */
enum class UserMicGameStatus(val status: Int) {
    USER_MIC_GAME_PREPARING(0),
    USER_MIC_GAME_PREPARED(1),
    USER_MIC_GAME_ELIMINATE(2);

    companion object {
        fun fromValue(status: Int?): UserMicGameStatus? = entries.firstOrNull { it.status == status }
    }
}
