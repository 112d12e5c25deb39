package searchitem

import com.lanlatix.alrivio.module.profile.data.SearchResultItem
import diff.DiffCallback

/** One row of the search results (SearchResultAdapter): a user or a room hit. */
data class SearchItemData(val data: SearchResultItem) : DiffCallback {
    override fun areItemsTheSame(newItem: Any): Boolean = newItem is SearchItemData && newItem.data.uid == data.uid &&
        newItem.data.roomInfo?.roomId == data.roomInfo?.roomId
}
