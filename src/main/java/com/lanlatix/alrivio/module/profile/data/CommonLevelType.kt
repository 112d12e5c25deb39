/*
 * Maps level kinds to integer type codes, which are not consecutive.
 */
package com.lanlatix.alrivio.module.profile.data

enum class CommonLevelType(val type: Int) {
    USER_LEVEL(0),
    WEALTH_LEVEL(2),
}
