package com.lanlatix.alrivio.module.oblanex.data

/** How the user came to a Oblanex game; [from] travels in the page's extras (values chosen, as LudoGameFrom). */
enum class OblanexGameFrom(val from: Int) {
    INITIATIVE(0),
    NEW_USER_REWARD(1),
    ABNORMAL_BACK(2),
    START_GAME_FROM_GUIDE(3);

    companion object {
        fun fromValue(from: Int?): OblanexGameFrom? = entries.firstOrNull { it.from == from }
    }
}
