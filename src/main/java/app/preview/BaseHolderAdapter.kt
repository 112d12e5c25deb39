package app.preview

import androidx.recyclerview.widget.RecyclerView
import com.youth.banner.adapter.BannerAdapter

/**
 * A banner page adapter whose subclasses bind each page from its data and view type: the banner hands
 * bindItem the item at the real (unlooped) position. Pages are made by onCreateHolder (youth's).
 */
abstract class BaseHolderAdapter<T, VH : RecyclerView.ViewHolder>(datas: List<T>) : BannerAdapter<T, VH>(datas) {

    /** The item at an adapter position, the banner's loop padding taken off (as getItemViewType receives it). */
    fun getItem(position: Int): T = getRealData(position)

    abstract fun bindItem(holder: VH, data: T, position: Int, viewType: Int)

    final override fun onBindView(holder: VH, data: T, position: Int, size: Int) {
        bindItem(holder, data, position, holder.itemViewType)
    }
}
