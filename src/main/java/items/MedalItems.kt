package items

import com.lanlatix.alrivio.module.medal.data.MedalData

/** Fills the worn row while no medal is worn. */
class MedalPlaceholderItem

/**
 * One level of a medal on the medal detail page; [selected] marks the level shown, [animate] that
 * it has just been chosen.
 */
data class MedalSelectableItem(val medalData: MedalData) {
    var selected: Boolean = false
    var animate: Boolean = false
}
