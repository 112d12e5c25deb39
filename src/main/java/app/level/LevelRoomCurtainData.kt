/*
 * Curtain row holding a level, a received flag and a title; it overrides no DiffCallback member.
 */
package app.level

import diff.DiffCallback

data class LevelRoomCurtainData(
    val level: Int,
    val received: Boolean,
    val title: String
) : DiffCallback
