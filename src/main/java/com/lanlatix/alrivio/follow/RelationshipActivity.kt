/*
 * Shows a two-page tabbed screen with a fans list and a following list in a pager under a tab
 * strip. Router.inject in onPreCreate fills index from the launching intent before onInitViews
 * reads it to pick the starting tab and page. The inner adapter supplies both the page fragments
 * and the tab titles.
 */
package com.lanlatix.alrivio.follow

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.ext.disableOverScroll
import com.lanlatix.alrivio.commonui.recycleview.adapter.BasePagerAdapter
import databinding.ActivityRelationshipBinding
import kotlin.LazyThreadSafetyMode
import app.view.ResourceUtils
import com.lanlatix.frame.commonui.pager.adapter.TabTitleProvider
import statusbar.StatusBarUtil

class RelationshipActivity : BaseActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityRelationshipBinding.inflate(layoutInflater) }

    /**
     * Starting page position; 0 opens the fans page and any other value the following page.
     */
    var index = 0

    private val pageAdapter by lazy { RelationshipPageAdapter() }

    override fun onPreCreate() {
        super.onPreCreate()
        // Must run before onInitViews, because index is read there.
        Router.inject(this)
    }

    override fun onInitViews() {
        StatusBarUtil.setStatusBar(this)
        setContentView(binding.root)
        binding.viewPager.adapter = pageAdapter
        // Turns off saved-state restoration so the shown page comes from index, not a restored
        // position.
        binding.viewPager.isSaveEnabled = false
        (binding.viewPager.getChildAt(0) as? RecyclerView)?.disableOverScroll()

        binding.tabLayout.bindViewPager(binding.viewPager, object : TabTitleProvider {
            override fun titleAt(position: Int) = pageAdapter.getPageTitle(position)
        }, index)
        // False jumps to the page without a scroll animation.
        binding.viewPager.setCurrentItem(index, false)
    }

    inner class RelationshipPageAdapter : BasePagerAdapter(this@RelationshipActivity) {

        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment {
            // Only positions 0 and 1 occur because the item count is 2.
            return if(position == 0){
                FansListFragment()
            }else{
                FollowListFragment()
            }
        }

        override fun getPageTitle(position: Int): String {
            return if (position == 0) ResourceUtils.getString(R.string.follow_str_fans) else ResourceUtils.getString(
                R.string.follow_str_following
            )
        }
    }

}
