package racedata

import com.lanlatix.alrivio.module.pk.data.RaceMode

/**
 * One race of the gifter battle's create dialog: [raceMode] and whether it is the picked one
 * ([isSelected] changes in place when another row is tapped).
 */
data class RaceItem(var isSelected: Boolean, val raceMode: RaceMode)
