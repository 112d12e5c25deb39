package storeitem

import com.lanlatix.alrivio.store.data.StoreListErrorEmptyType
import diff.DiffCallback

/** The store list's empty or network-error row (StoreEmptyErrorAdapter shows it by [type]). */
class StoreListErrorItem(val type: StoreListErrorEmptyType) : DiffCallback {
    override fun areItemsTheSame(newItem: Any): Boolean = newItem is StoreListErrorItem && newItem.type == type
}
