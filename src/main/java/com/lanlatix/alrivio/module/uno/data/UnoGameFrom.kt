package com.lanlatix.alrivio.module.uno.data

/** How the user came to a Uno game; [from] travels in the page's extras (values chosen, as LudoGameFrom). */
enum class UnoGameFrom(val from: Int) {
    INITIATIVE(0),
    NEW_USER_REWARD(1),
    ABNORMAL_BACK(2);

    companion object {
        fun fromValue(from: Int?): UnoGameFrom? = entries.firstOrNull { it.from == from }
    }
}
