package com.lanlatix.alrivio.module.ralsatra.data

/** How the user came to a Ralsatra game; [from] travels in the page's extras (values chosen, as LudoGameFrom). */
enum class RalsatraGameFrom(val from: Int) {
    INITIATIVE(0),
    NEW_USER_REWARD(1),
    ABNORMAL_BACK(2);

    companion object {
        fun fromValue(from: Int?): RalsatraGameFrom? = entries.firstOrNull { it.from == from }
    }
}
