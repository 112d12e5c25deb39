package com.lanlatix.alrivio.ui.tab

/**
 * The home screen's tabs. type is what "extra_type" and the login's home tab name a tab by; 1 there
 * means "the last tab", so no tab uses it.
 */
enum class HomeTab(val type: Int) {
    ROOM_LIST(2),
    GAME(3),
    MOMENT(4),
    MESSAGE(5),
    ME(6);

    companion object {
        fun findByType(type: Int?): HomeTab? = values().firstOrNull { it.type == type }
    }
}
