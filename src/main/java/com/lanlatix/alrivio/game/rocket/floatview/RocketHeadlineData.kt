/*
 * Wraps a rocket level notification as a selectable item, ordered by the given priority, with a
 * fixed type.
 */
package com.lanlatix.alrivio.game.rocket.floatview

import app.item.SelectableItem
import rocket.RocketReachLevelNotify

class RocketHeadlineData(private val priority: Int, val notifier: RocketReachLevelNotify) : SelectableItem {
    override val order: Int get() = priority
    override val type = "rocket_headline"
}
