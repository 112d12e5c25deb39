package emptyerror

import com.lanlatix.alrivio.module.pk.data.EmptyErrorType
import diff.DiffCallback

/**
 * The single row a gifter battle list shows when it is empty or failed to load.
 */
data class EmptyErrorItem(val type: EmptyErrorType) : DiffCallback {
    override fun areItemsTheSame(newItem: Any): Boolean = newItem is EmptyErrorItem && type == newItem.type
}
