/*
 * Two plain values without fields, ordinals 0 and 1.
 */
package com.lanlatix.alrivio.level.data

/**
 * 物品奖励的状态
 */
enum class LevelStatus {
    NOT_REACHED, ALREADY_GET
}
