/*
 * Lists the audition stages in order and maps each stage to the one after it. The main path runs
 * through AUDITION to END, both restart stages lead back to AUDITION, and END maps to itself, so
 * advancing never leaves END.
 */
package com.lanlatix.alrivio.eldevia.viewmodel

enum class UIState( ) {
    FIRST_SECOND_SONG,      // 第一二首歌
    THIRD_FOURTH_SONG,      // 第三四首歌
    AUDITION,               // 总试音
    RESTART_FIRST_SECOND_SONG, // 重新演唱第一二首歌
    RESTART_THIRD_FOURTH_SONG, // 重新演唱第三四首歌
    END;                  // 结束

    // 获取下一个状态的辅助函数
    fun next(): UIState {
        return when (this) {
            FIRST_SECOND_SONG -> THIRD_FOURTH_SONG
            THIRD_FOURTH_SONG -> AUDITION
            AUDITION -> END
            RESTART_FIRST_SECOND_SONG -> AUDITION // 重开完成后前进到 AUDITION
            RESTART_THIRD_FOURTH_SONG -> AUDITION // 重开完成后前进到 AUDITION
            END -> END
        }
    }
}
