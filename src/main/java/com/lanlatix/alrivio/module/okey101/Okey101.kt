package com.lanlatix.alrivio.module.okey101

/** Keys of Okey101's pages. */
object Okey101 {
    object GamePage {
        /**
         * What the game page's loading step goes on to once the game is ready (its
         * "extra_loading_action" argument): create and match, or enter the running game. Values CHOSEN.
         */
        enum class LoadingAction(val action: Int) {
            MATCH(1),
            GAME(2);

            companion object {
                fun fromValue(action: Int?): LoadingAction? = entries.firstOrNull { it.action == action }
            }
        }
    }
}
