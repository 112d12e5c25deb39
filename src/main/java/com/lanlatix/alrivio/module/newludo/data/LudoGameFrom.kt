package com.lanlatix.alrivio.module.newludo.data

/** How the user came to a ludo game; [from] travels in the page's extras and the statistics (values chosen). */
enum class LudoGameFrom(val from: Int) {
    INITIATIVE(0),
    NEW_USER_REWARD(1),
    ABNORMAL_BACK(2),
    SHARE_LINK(3),
    ACCEPT_INVITATION(4);

    companion object {
        fun fromValue(from: Int?): LudoGameFrom? = entries.firstOrNull { it.from == from }
    }
}
