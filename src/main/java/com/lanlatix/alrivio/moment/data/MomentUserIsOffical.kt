package com.lanlatix.alrivio.moment.data

/**
 * The user type of a moment's author or replier; an official account shows the official mark.
 */
enum class MomentUserIsOffical(val value: Int) {
    MOMENT_IS_OFFICAL(2)
}
