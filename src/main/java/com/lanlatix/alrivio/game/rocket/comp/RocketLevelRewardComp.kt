/*
 * Shows a rocket level's reward pages as a swipe-locked ViewPager2 tied to a TabLayout, and
 * reports the selected tab to the shared RocketViewModel. The tab set depends on `level`: above 3
 * a Room tab is placed first, otherwise four tabs start at Top1. Selecting a tab sends that tab's
 * enum index to `setCurrentCount`. Reward data from `getRewardsByLevel` decides whether a
 * description banner and its background appear. `onCreate` builds the tabs before observing, and
 * `updateLevel` needs `pageAdapter`, which only a completed `setupTabs` assigns.
 */
package com.lanlatix.alrivio.game.rocket.comp

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.game.binding.RocketRewardBinding
import app.view.ResourceUtils
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.ext.disableOverScroll
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.ui.home.EmptyFragment
import com.lanlatix.alrivio.game.R
import com.lanlatix.alrivio.game.rocket.data.TopRewardTabIndex
import com.lanlatix.alrivio.game.rocket.viewmodel.RocketViewModel
import com.lanlatix.alrivio.game.viewmodel.GameViewModelFactory
import com.lanlatix.alrivio.module.game.rocket.RewardInfo
import com.lanlatix.alrivio.module.game.rocket.RocketLevel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class RocketLevelRewardComp(lifecycleOwner: LifecycleOwner,
                            val binding: RocketRewardBinding,
                            var level: Int): ViewComponent(lifecycleOwner) {

    private lateinit var pageAdapter: FragmentStateAdapter

    /**
     * Starts as every enum value but is replaced in `setupTabs` before the adapter reads it; the
     * adapter and the tab callbacks read this array live.
     */
    private var tabs = TopRewardTabIndex.values()

    private val rocketViewModel by createViewModelLazy(
        RocketViewModel::class,
        { getViewModelStoreOwner().viewModelStore },
        { GameViewModelFactory() }
    )

    private fun setupTabs() {
        // Example: level 4 gives five tabs with Room at position 0; level 3 gives four tabs with
        // Top1 at position 0.
        tabs = if (level > 3){
            arrayOf(TopRewardTabIndex.Room, TopRewardTabIndex.Top1, TopRewardTabIndex.Top2, TopRewardTabIndex.Top3, TopRewardTabIndex.TriggeredUser)
        }else{
            arrayOf(TopRewardTabIndex.Top1, TopRewardTabIndex.Top2, TopRewardTabIndex.Top3, TopRewardTabIndex.TriggeredUser)
        }

        // With no host fragment this returns early, leaving `pageAdapter` uninitialized, so a
        // later `updateLevel` would throw.
        val fragment = getFragment() ?: return
        pageAdapter = RocketLevelRewardPageAdapter(fragment, this)

        //禁止滑动
        binding.rewardVp.isUserInputEnabled = false
        // 不保存fragment的状态
        binding.rewardVp.isSaveEnabled = false

        binding.rewardVp.adapter = pageAdapter
        // ViewPager2 hosts its pages in an internal RecyclerView as its first child, and
        // overscroll is turned off on that child.
        val child = binding.rewardVp.getChildAt(0)
        if (child is RecyclerView) {
            child.disableOverScroll()
        }
        // autoRefresh is true, so `notifyDataSetChanged` in `updateLevel` makes the mediator
        // rebuild the tabs with titles from the new array; smooth scrolling is off.
        TabLayoutMediator(binding.rewardTl, binding.rewardVp, true, false) { tab, position ->
            tab.setCustomView(R.layout.layout_rocket_level_reward_tab)
            updateTabView(tab, false, tabs[position])
        }.attach()
        // Added after `attach`. It restyles tabs as they gain or lose selection; titles are left
        // unchanged because no tab name is passed.
        binding.rewardTl.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabView(tab, true)
                if(tab != null) {
                    val position = tab.position
                    // The position is mapped through the current array, so position 0 means Room
                    // above level 3 and Top1 otherwise.
                    val tabName = tabs[position]
                    rocketViewModel.setCurrentCount(tabName.index)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabView(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    private fun observeViewModel() {
        val lifecycleOwner = viewLifecycleOwner
        // Each new rewards map re-checks the banner against the currently selected tab, which is
        // -1 when none is selected.
        rocketViewModel.getRewardsByLevel().observe(lifecycleOwner) {
            updateRoomTabVisibility(binding.rewardTl.selectedTabPosition, level, it)
        }
    }

    class RocketLevelRewardPageAdapter(fragment: Fragment, private val comp: RocketLevelRewardComp): FragmentStateAdapter(fragment) {
        /**
         * Reads `comp.tabs` on each call, so the page count follows a reassigned array once the
         * adapter is notified.
         */
        override fun getItemCount(): Int = comp.tabs.size

        override fun createFragment(position: Int): Fragment {
            // Every position gets a new instance of the same routed fragment, without its
            // position; a null route result falls back to `EmptyFragment`.
            return Router.findFragment("/game/rocket_level_reward") as BaseFragment? ?: EmptyFragment()
        }
    }

    private fun getTabTitle(tabIndex: TopRewardTabIndex?): String? {
        // Null lets the caller keep the tab's existing title.
        if(tabIndex == null) return null
        return when (tabIndex.index) {
            TopRewardTabIndex.Room.index -> ResourceUtils.getString(R.string.game_rocket_room)

            TopRewardTabIndex.Top1.index -> ResourceUtils.getString(R.string.game_rocket_top1)

            TopRewardTabIndex.Top2.index -> ResourceUtils.getString(R.string.game_rocket_top2)

            TopRewardTabIndex.Top3.index -> ResourceUtils.getString(R.string.game_rocket_top3)

            else -> ResourceUtils.getString(R.string.game_rocket_triggered_user)
        }
    }

    fun updateRoomTabVisibility(selectedRewardTab: Int?, level: Int, rewards: Map<Int, List<RewardInfo>>?) {
        // The banner shows only for tab 0 at the LEVE4 level when the Room reward list has exactly
        // one entry; any other case hides it.
        if(selectedRewardTab != null && selectedRewardTab == 0 && level == RocketLevel.LEVE4.level && rewards != null && rewards[TopRewardTabIndex.Room.index]?.size == 1) {
              // Text comes from the view model's current value rather than the `rewards` argument.
              binding.tvRoomTabSelectedShow.text = rocketViewModel.getRewardsByLevel().value?.get(TopRewardTabIndex.Room.index)?.get(0)?.description
              binding.tvRoomTabSelectedShow.show()
        } else {
            binding.tvRoomTabSelectedShow.hide()
        }
        // The background image copies the text view's visibility so both appear and disappear
        // together.
        binding.ivRoomTabSelectedShowBg.visibility = binding.tvRoomTabSelectedShow.visibility
    }

    fun updateLevel(l: Int){
        level = l
        tabs = if (level > 3){
            arrayOf(TopRewardTabIndex.Room, TopRewardTabIndex.Top1, TopRewardTabIndex.Top2, TopRewardTabIndex.Top3, TopRewardTabIndex.TriggeredUser)
        }else{
            arrayOf(TopRewardTabIndex.Top1, TopRewardTabIndex.Top2, TopRewardTabIndex.Top3, TopRewardTabIndex.TriggeredUser)
        }
        // Only the tab array is rebuilt here; the banner is not re-checked until a tab callback or
        // a new rewards value arrives.
        pageAdapter.notifyDataSetChanged()
    }

    private fun updateTabView(tab: TabLayout.Tab?, isNew: Boolean, newTabName: TopRewardTabIndex? = null) {
        // Uses the position of the tab passed in, which is not always the selected tab: unselect
        // events and the mediator's tab setup also pass through here.
        updateRoomTabVisibility(tab?.position, level, rocketViewModel.getRewardsByLevel().value)

        val text = getTabTitle(newTabName)
        if(tab != null){
            val customView = tab.customView
            if (customView != null){
                if(text != null) {
                    customView.findViewById<AppCompatTextView>(R.id.tv_tab).text = text
                }
                // Selected tabs show the `iv_tab` indicator with one text color; unselected tabs
                // hide it and use the other color.
                if (isNew){
                    customView.findViewById<View>(R.id.iv_tab).show()
                    customView.findViewById<AppCompatTextView>(R.id.tv_tab).setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FF8321FC))
                }else{
                    customView.findViewById<View>(R.id.iv_tab).hide()
                    customView.findViewById<AppCompatTextView>(R.id.tv_tab).setTextColor(
                        ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_66FFFFFF))
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        setupTabs()
        observeViewModel()
    }
}
