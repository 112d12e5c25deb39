/*
 * Base holder for a multi-type RecyclerView list. The adapter builds it through a
 * ViewHolderFactory, hands it the fragment and adapter, then calls onViewHolderCreated. On each
 * bind the adapter calls updateItem or updateItemWithPayloads, which store the position and pass
 * the item on to bindItem; a null item is skipped, and exceptions from binding are logged rather
 * than thrown.
 */
package adapter.multitype

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.log.Logger

abstract class BaseViewHolder<T : ListItem, VB : ViewBinding> constructor(val binding: VB) :
    RecyclerView.ViewHolder(binding.root) {

    protected val context: Context = itemView.context

    private var fragment: Fragment? = null

    // A plain field, so it does not clash with ViewHolder.getPosition()
    @JvmField
    var position = 0

    open fun onViewHolderCreated() {
    }

    abstract fun bindItem(data: T, position: Int)

    /**
     * Returning true turns every payload bind into a full bindItem call; an override can apply the
     * payloads itself and return false to skip it.
     */
    open fun shouldRebind(data: T, position: Int, payloads: List<Any>): Boolean {
        return true
    }

    fun setFragment(fragment: Fragment?) {
        this.fragment = fragment
    }

    private lateinit var adapter: MultiTypeAdapter

    fun setAdapter(adapter: MultiTypeAdapter) {
        this.adapter = adapter
    }

    @Suppress("UNCHECKED_CAST")
    fun updateItem(data: ListItem?, position: Int) {
        this.position = position
        (data as? T)?.let {
            try {
                bindItem(it, position)
            } catch (exception: Exception) {
                Logger.e("BaseViewHolder", "updateItemParse error, class: ${this.javaClass}, position: $position")
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun updateItemWithPayloads(data: ListItem?, position: Int, payloads: MutableList<Any>) {
        this.position = position
        // A null item, or an exception in shouldRebind, falls back to updateItem.
        val rebind = try {
            (data as? T)?.let { shouldRebind(it, position, payloads) } ?: true
        } catch (exception: Exception) {
            Logger.e("BaseViewHolder", "onBindViewHolder error, class: ${this.javaClass}, position: $position")
            true
        }

        if (rebind) {
            updateItem(data, position)
        }
    }

    companion object {
    }

    interface ViewHolderFactory {

        fun getViewType(): Int

        fun createViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): BaseViewHolder<*, *>
    }
}
