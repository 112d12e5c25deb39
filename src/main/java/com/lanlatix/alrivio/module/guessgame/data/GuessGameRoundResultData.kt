package com.lanlatix.alrivio.module.guessgame.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One player's row of a guess game round result (the round result dialog's list, built by the room's
 * GuessGameCreateMsgComp from the round's uidToScore and the players): [uidToScore] is the points won
 * this round, [score] the player's total, [rank] the player's place.
 */
@Parcelize
data class GuessGameRoundResultData(
    val playerId: Long,
    val playerName: String,
    val avatarUrl: String,
    val dynamicAvatarUrl: String,
    val rank: Int,
    val uidToScore: Int,
    val score: Int,
    val round: Int,
) : Parcelable
