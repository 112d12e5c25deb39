package medalitem

import com.lanlatix.alrivio.module.medal.data.MedalData

/** A row of the medal page's lists: a worn medal, a medal of the list, or the empty row. */
interface MedalItem

/** A medal worn by the user, in the worn row of the medal page. */
data class EquippedMedal(val medal: MedalData) : MedalItem

/** A medal in the page's list of all medals. */
data class MedalListItem(val medal: MedalData) : MedalItem

/** Stands alone in the medal list when the user has no medal. */
class EmptyMedalItem : MedalItem
