package com.lanlatix.alrivio.module.game.data

import com.lanlatix.frame.base.AppError

/** The room already plays another game (server code GAME_PLAY_CONFLICT); [msg] names it for the toast. */
class GamePlayConflictError(msg: String) : AppError(msg)

/** The roulette's room id is not valid (INVALID_ROOM_ID). */
class RouletteInValidRoomIdError : AppError()

/** The roulette is not set up for the room (UN_CONFIG). */
class RouletteGameCloseError : AppError()

/** A bet outside the betting time (NO_IN_BETTING_TIME). */
class RouletteNoInBettingTimeError : AppError()

/** The user was knocked out of the roulette (BETTING_IS_WEED_OUT). */
class RouletteBettingBeWeedOutError : AppError()
