package com.lanlatix.alrivio.module.okey101.data

/** How the user came to a Okey 101 game; [from] travels in the page's extras (values chosen, as LudoGameFrom). */
enum class Okey101GameFrom(val from: Int) {
    INITIATIVE(0),
    NEW_USER_REWARD(1),
    ABNORMAL_BACK(2);

    companion object {
        fun from(from: Int?): Okey101GameFrom? = entries.firstOrNull { it.from == from }
    }
}
