/*
 * Models the ways a game can run: H5 with an entry url, Cocos, BS, or unknown, and each one
 * reports its Tech and whether to show a red dot. Because the interface is sealed, a when over it
 * can cover every case. H5 and Cocos take the dot flag from their constructor. BS and unknown take
 * it from isSupported, which returns false.
 */
package com.lanlatix.alrivio.module.game

sealed interface GameRuntime {

    /** H5技术 */
    data class H5Runtime(
        /** 游戏入口 */
        val url: String,
        /** 是否显示红点 */
        val showDot: Boolean = false,
        /** 游戏配置宽和高的比例 */
        val aspectRatio: Float = 0f,
    ) : GameRuntime {

        override val tech: Tech
            get() = Tech.H5

        override val isShowDot: Boolean
            get() = showDot

        /**
         * Replaces the data-class toString; aspectRatio stays 0f unless a width-to-height ratio is
         * passed in.
         */
        override fun toString(): String {
            return "H5(url=$url, showDot=$showDot, aspectRatio=$aspectRatio)"
        }
    }

    /** BS技术 */
    object BsRuntime : GameRuntime {

        override val tech: Tech
            get() = Tech.BS

        override val isShowDot: Boolean
            get() = isSupported()
    }

    /** Cocos技术 */
    data class CocosRuntime(
        /** 是否显示红点 */
        val showDot: Boolean = false,
        /** 游戏配置宽和高的比例 */
        val aspectRatio: Float = 0f,
    ) : GameRuntime {

        override val tech: Tech
            get() = Tech.COCOS

        override val isShowDot: Boolean
            get() = showDot

        override fun toString(): String {
            return "Cocos(showDot=$showDot, aspectRatio=$aspectRatio)"
        }
    }

    object UnknownRuntime : GameRuntime {

        override val tech: Tech
            get() = Tech.UNKNOWN

        override val isShowDot: Boolean
            get() = isSupported()
    }

    /** 游戏技术 */
    val tech: Tech

    /** 是否显示红点 */
    val isShowDot: Boolean
}
