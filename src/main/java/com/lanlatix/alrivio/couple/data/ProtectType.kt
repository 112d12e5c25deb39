/*
 * Gives the result of a protect request, where LIMIT means no uses remain.
 */
package com.lanlatix.alrivio.couple.data

enum class ProtectType {
    SUCCESS,
    LIMIT // 保护次数已用光
}
