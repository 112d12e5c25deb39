package com.lanlatix.alrivio.module.store

/** The ludo skin goods that have a file in the game skin folder: dice, chess pieces and board theme. */
enum class LudoSkinGoodType {
    LUDO_DICE,
    LUDO_CHESS,
    LUDO_THEME,
}
