package com.lanlatix.alrivio.module.guessgame.data

/** How the user came to a guess game; [from] travels in the page's extras as text (values chosen). */
enum class GuessGameFrom(val from: String) {
    INITIATIVE("initiative"),
    NEW_USER_REWARD("new_user_reward");

    companion object {
        /** A missing or unknown value is null. */
        fun of(from: String?): GuessGameFrom? = entries.firstOrNull { it.from == from }
    }
}
