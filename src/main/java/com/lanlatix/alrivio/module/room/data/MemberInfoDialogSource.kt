package com.lanlatix.alrivio.module.room.data

/** Where a room member's info dialog was opened from (a game seat shows fewer actions). */
enum class MemberInfoDialogSource {
    ZalvoVo,
    LudoMatchingMic,
    LudoGameMic,
}
