/*
 * Adapter that can put one header view at adapter position 0, ahead of the MultiTypeAdapter items.
 * Once setHeaderView has been called, each position coming from RecyclerView is moved down by one
 * before it reaches the base class, and the item count grows by one. Position 0 reports
 * TYPE_HEADER and gets a HeaderViewHolder that wraps the given view and is never bound. With no
 * header, every call passes straight through.
 */
package adapter.multitype

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * 带Header的MultiTypeAdapter
 *
 * @param context Context
 * @param fragment Fragment?
 * @constructor
 */
class HeaderMultiTypeAdapter constructor(context: Context, fragment: Fragment? = null) :
    MultiTypeAdapter(context, fragment) {

    private var headerView: View? = null

    override fun onBindViewHolder(holder: BaseViewHolder<*, *>, position: Int) {
        headerView?.let {
            // The header has nothing to bind; items get position - 1, so item 0 sits at adapter
            // position 1.
            if (getItemViewType(position) == TYPE_HEADER) {
                return
            }
            super.onBindViewHolder(holder, position - 1)
        } ?: super.onBindViewHolder(holder, position)

    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<*, *>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        headerView?.let {
            if (getItemViewType(position) == TYPE_HEADER) {
                return
            }
            super.onBindViewHolder(holder, position - 1, payloads)
        } ?: super.onBindViewHolder(holder, position, payloads)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<*, *> {
        // With no header set, a viewType equal to TYPE_HEADER goes to the registered factories
        // like any other type.
        return if (viewType == TYPE_HEADER && headerView != null) {
            HeaderViewHolder(headerView!!)
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun getItemCount(): Int {
        return super.getItemCount() + if (headerView != null) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        return headerView?.let {
            if (position == 0) {
                TYPE_HEADER
            } else {
                // Example: with a header, adapter position 3 asks the base for item 2, and that
                // item's getViewType also receives 2.
                super.getItemViewType(position - 1)
            }
        } ?: super.getItemViewType(position)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val manager = recyclerView.layoutManager
        if (manager is GridLayoutManager) {
            val originLookup = manager.spanSizeLookup
            // Wraps the existing lookup so the header fills the whole row, for example all 3
            // columns when spanCount is 3, while other rows keep their original span. This only
            // happens if a GridLayoutManager is already set when the adapter is attached.
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (getItemViewType(position) == TYPE_HEADER) {
                        manager.spanCount
                    } else {
                        originLookup.getSpanSize(position)
                    }
                }
            }
        }
    }

    companion object {
        const val TYPE_HEADER: Int = 0
    }

    /**
     * 设置HEADER
     *
     * @param headerView View
     */
    fun setHeaderView(headerView: View) {
        val replacing = this.headerView != null
        this.headerView = headerView
        // A first header is an insert at position 0 that shifts the items by one; a later one
        // replaces the header in place, so the count stays the same.
        if (replacing) notifyItemChanged(0) else notifyItemInserted(0)
    }

    class HeaderViewHolder(headerView: View) :
        BaseViewHolder<ListItem, ViewBinding>(ViewBinding { headerView }) {

        override fun bindItem(data: ListItem, position: Int) {
        }
    }
}
