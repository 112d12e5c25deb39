/*
 * RecyclerView adapter that keeps one list of ListItem and maps each item's view type to a
 * registered ViewHolderFactory. Factories must be registered with registerHolderProxy before items
 * of their type are shown, because onCreateViewHolder looks the factory up by viewType. Binding
 * then forwards the item at the position to the holder.
 */
package adapter.multitype

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

open class MultiTypeAdapter(
    context: Context,
    val fragment: Fragment?,
) : RecyclerView.Adapter<BaseViewHolder<*, *>>() {

    private val holderProxies: SparseArray<BaseViewHolder.ViewHolderFactory> = SparseArray()

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    var items: ArrayList<ListItem> = arrayListOf()
        private set

    open fun addData(data: List<ListItem>) {
        this.items.addAll(data)
        // Refreshes the whole list even when only appending, so RecyclerView plays no per-item
        // animations.
        notifyDataSetChanged()
    }

    open fun setData(data: List<ListItem>) {
        this.items.clear()
        addData(data)
    }

    open fun getItem(position: Int): ListItem? {
        // An out-of-range position yields null instead of throwing, and getItemViewType then
        // reports -1.
        return if (position < items.size && position >= 0) {
            items[position]
        } else {
            null
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*, *>, position: Int) {
        holder.updateItem(getItem(position), position)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*, *>, position: Int, payloads: MutableList<Any>) {
        holder.updateItemWithPayloads(getItem(position), position, payloads)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<*, *> {
        val holder = holderProxies[viewType].createViewHolder(inflater, parent)
        holder.setFragment(fragment)
        holder.setAdapter(this)
        holder.onViewHolderCreated()
        return holder
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return getItem(position)?.getViewType(position) ?: -1
    }

    @Suppress("UNCHECKED_CAST")
    fun registerHolderProxy(holderProxy: BaseViewHolder.ViewHolderFactory) {
        // A second factory with the same view type replaces the first.
        holderProxies.put(holderProxy.getViewType(), holderProxy)
    }

    companion object {
        private val TAG = MultiTypeAdapter::class.java.simpleName
    }
}
