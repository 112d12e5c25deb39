/*
 * Maps the room's game phase, the current round and one user's mic game info to the status a seat
 * avatar displays. getStatusBy hands straight to resolveStatus. That method handles a missing
 * phase first, then an eliminated user from START_GAME on, then picks a status for each phase.
 */
package com.lanlatix.alrivio.room.jaldevik.decor.eldevia

import com.lanlatix.alrivio.module.eldevia.data.EldeViaGameStatus
import com.lanlatix.alrivio.module.eldevia.data.EldeViaRoundInfo
import com.lanlatix.alrivio.module.room.data.UserMicGameInfo
import com.lanlatix.alrivio.module.room.data.UserMicGameStatus

enum class EldeViaSeatStatus {
    NONE,
    NORMAL,
    PREPARE,
    SINGING,
    OUT;

    companion object {
        /**
         * JvmStatic lets Java callers use this as a static method on EldeViaSeatStatus.
         */
        @JvmStatic
        fun getStatusBy(
            status: EldeViaGameStatus?,
            roundInfo: EldeViaRoundInfo?,
            info: UserMicGameInfo?,
        ): EldeViaSeatStatus {
            return resolveStatus(status = status, roundInfo = roundInfo, info = info)
        }
        private fun resolveStatus(
            status: EldeViaGameStatus?,
            roundInfo: EldeViaRoundInfo?,
            info: UserMicGameInfo?,
        ): EldeViaSeatStatus {
            // With no phase, the result is NONE whatever the round or user info says.
            if (status == null) return NONE
            // When fromValue yields null, the user counts as still preparing, so in either PREPARE
            // phase such a seat shows NORMAL.
            val userGameStatus = UserMicGameStatus.fromValue(info?.userGameStatus)
                ?: UserMicGameStatus.USER_MIC_GAME_PREPARING

            // From START_GAME on, an eliminated user is always shown as OUT
            if (status >= EldeViaGameStatus.START_GAME
                && userGameStatus == UserMicGameStatus.USER_MIC_GAME_ELIMINATE) {
                return OUT
            }
            // This when has no else, so adding a EldeViaGameStatus value needs a branch here
            // before it compiles.
            return when (status) {
                // Initial state and no game
                EldeViaGameStatus.NONE -> NONE
                // Preparation phase
                EldeViaGameStatus.PREPARE -> {
                    // Only a user who has confirmed readiness shows PREPARE; anyone else on the
                    // seat stays NORMAL.
                    when (userGameStatus) {
                        UserMicGameStatus.USER_MIC_GAME_PREPARED -> PREPARE
                        else -> NORMAL
                    }
                }

                EldeViaGameStatus.PREPARE_COUNT_DOWN -> {
                    when (userGameStatus) {
                        UserMicGameStatus.USER_MIC_GAME_PREPARED -> PREPARE
                        else -> NORMAL
                    }
                }

                // Game start phase
                EldeViaGameStatus.START_GAME,
                EldeViaGameStatus.LEADER_SING,
                EldeViaGameStatus.GRAB_MIC_COUNT_DOWN,
                EldeViaGameStatus.GRAB_MIC,
                EldeViaGameStatus.GRAB_MIC_RESULT -> NORMAL

                EldeViaGameStatus.SINGER_SING -> {
                    // SINGING only when the round's singer uid equals this user's gameUid. A missing
                    // singer uid shows NORMAL.
                    when (roundInfo?.singerUid) {
                        null -> NORMAL
                        // When info is null this case is null too, so a non-null singer uid falls
                        // to else and shows NORMAL. A singerUid of 42 with a gameUid of 42 shows
                        // SINGING.
                        info?.gameUid -> SINGING
                        else -> NORMAL
                    }
                }

                EldeViaGameStatus.EVALUATE -> NORMAL
                EldeViaGameStatus.EVALUATE_RESULT -> {
                    when (userGameStatus) {
                        UserMicGameStatus.USER_MIC_GAME_ELIMINATE -> OUT
                        else -> NORMAL
                    }
                }
            }
        }
    }
}
