/*
 * Callback contract for handling a click on a race item.
 */
package race

import racedata.RaceItem

interface RaceItemClickListener {
    fun onRaceItemClick(item: RaceItem)
}
