package medalitem

import adapter.multitype.ListItem
import com.lanlatix.alrivio.medal.R
import com.lanlatix.alrivio.module.medal.data.MedalData

/** A row of the medal page's lists: a worn medal, a medal of the list, or the empty row. */
interface MedalItem

/** A medal worn by the user, in the worn row of the medal page. */
data class EquippedMedal(val medal: MedalData) : MedalItem

/** A medal in the page's list of all medals (drawn by MedalItemViewBinder). */
data class MedalListItem(val medal: MedalData) : MedalItem, ListItem {
    override fun getViewType(position: Int) = R.layout.layout_medal_list_item
}

/** Stands alone in the medal list when the user has no medal (drawn by MedalListEmptyViewBinder). */
class EmptyMedalItem : MedalItem, ListItem {
    override fun getViewType(position: Int) = R.layout.layout_medal_list_is_empty
}
