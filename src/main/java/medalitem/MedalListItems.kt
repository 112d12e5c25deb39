package medalitem

import com.lanlatix.alrivio.module.medal.data.MedalData

/** A medal worn by the user, in the worn row of the medal page. */
data class EquippedMedal(val medal: MedalData)

/** A medal in the page's list of all medals. */
data class MedalListItem(val medal: MedalData)

/** Stands alone in the medal list when the user has no medal. */
class EmptyMedalItem
