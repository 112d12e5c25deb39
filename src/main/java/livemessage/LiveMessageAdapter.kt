package livemessage

import androidx.recyclerview.widget.DiffUtil
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter

/** A message list adapter that tells its [helper] of each list it shows (following the newest, counting unread). */
class LiveMessageAdapter<T : Any>(
    private val helper: LiveMessageRecyclerHelper<T>,
    diffCallback: DiffUtil.ItemCallback<T>
) : MultiTypeListAdapter<T>(diffCallback) {

    override fun onCurrentListChanged(previousList: List<T>, currentList: List<T>) {
        helper.onListChanged(previousList, currentList)
    }

    fun clear() = submitList(emptyList())
}
