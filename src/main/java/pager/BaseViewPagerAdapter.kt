package pager

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * A ViewPager adapter that makes its pages through view holders, as a RecyclerView adapter does:
 * each page is created and bound when the pager asks for it, and removed when the pager drops it.
 * A data change rebinds every page.
 */
abstract class BaseViewPagerAdapter<VH : BaseViewPagerAdapter.ViewHolder> : PagerAdapter() {

    open class ViewHolder(val itemView: View)

    abstract fun getItemCount(): Int

    abstract fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH

    abstract fun onBindViewHolder(holder: VH, position: Int)

    override fun getCount(): Int = getItemCount()

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val holder = onCreateViewHolder(container, 0)
        onBindViewHolder(holder, position)
        container.addView(holder.itemView)
        return holder
    }

    override fun destroyItem(container: ViewGroup, position: Int, page: Any) {
        container.removeView((page as ViewHolder).itemView)
    }

    override fun isViewFromObject(view: View, page: Any): Boolean = (page as ViewHolder).itemView === view

    override fun getItemPosition(page: Any): Int = POSITION_NONE
}
