package com.lanlatix.alrivio.game.viewmodel

import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.game.data.GameType

/** The name of a running room game, as the play-conflict tip shows it. */
val GameType.resId: Int
    get() = when (this) {
        GameType.MIC_PK -> R.string.game_type_mic_pk
        GameType.TEAM_PK -> R.string.game_type_team_pk
        GameType.GAME_PK -> R.string.common_game_pk
        GameType.GIFTER_BATTLE -> R.string.game_type_gifter_battle
    }
