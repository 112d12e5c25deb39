/*
 * Shows a bottom dialog that offers the normal room mode page and, when the lucky game permission
 * is granted and at least one game type exists, a second lucky game page. `setupTypeTabLayout`
 * builds the tab titles, and `PagerAdapter` sets the page count; both follow
 * `hasLuckyGamePermission`, so they stay in step. With one page the tab strip is hidden and
 * swiping is off. With two pages, `TabLayoutMediator` inflates a custom view for each tab, and a
 * selection listener restyles the tabs through `updateTabView`, which also marks the lucky game
 * tab as seen.
 */
package com.lanlatix.alrivio.room.attr.setting

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.alrivio.commonui.ext.visibleIf
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.module.profile.util.WealthPrivilegeChecker
import com.lanlatix.alrivio.module.wealthlevel.WealthLevelModule
import com.lanlatix.alrivio.room.R
import app.room.binding.RoomTabsBinding as FragmentRoomTypeSwitchBinding
import app.room.binding.RoomTypeTabBinding
import com.lanlatix.alrivio.room.datasource.local.LuckyGameRoomLocalService
import com.lanlatix.alrivio.room.luckygame.permission.luckyGamePermissionManager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.view.ResourceUtils

class RoomTypeSwitchFragment : BottomDialogFragment(R.layout.fragment_room_type_switch) {

    override val fgTag: String
        get() = "RoomTypeSwitchFragment"

    private val binding: FragmentRoomTypeSwitchBinding by viewBinding(FragmentRoomTypeSwitchBinding::bind)

    /**
     * This is worked out again on each access rather than cached. The tab list, the mediator
     * callback, `getItemCount` and `createFragment`'s count each read it separately.
     */
    private val hasLuckyGamePermission
        get() = luckyGamePermissionManager.isPermissionGranted &&
                luckyGamePermissionManager.luckyGameTypes.isNotEmpty()

    override fun initViews() {
        super.initViews()
        setupTypeTabLayout()
    }

    private fun setupTypeTabLayout() {
        // The adapter is set first because `TabLayoutMediator.attach` needs the `ViewPager2` to
        // already have an adapter.
        binding.viewPager.adapter = PagerAdapter(this)

        val tabs = arrayListOf<String>()
        tabs.add(getString(R.string.room_type_normal))

        if (hasLuckyGamePermission) {
            tabs.add(getString(R.string.room_game))
        }

        // Only the normal title is present here, so with the strip hidden and swiping disabled the
        // pager stays on position 0.
        if (tabs.size <= 1) {
            binding.viewPager.isUserInputEnabled = false
            binding.tabLayout.gone()
        } else {
            binding.viewPager.isUserInputEnabled = true
            binding.tabLayout.visible()
            // The listener is registered before `attach`, so later selection changes restyle the
            // tabs. The first styling comes from the mediator callback.
            binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    updateTabView(tab, true)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    updateTabView(tab, false)
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                    // NO-OP
                }
            })
            // The mediator calls this once per page position and indexes the title list, e.g.
            // position 1 gets the game title. The list size matches `getItemCount` because both
            // depend on the same permission check.
            TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                val tabBinding = RoomTypeTabBinding.inflate(LayoutInflater.from(requireContext()), null, false)
                tabBinding.tabText.text = tabs[position]

                // Position 1 means the lucky game page only while that page exists.
                val isLuckyGameTab = position == 1 && hasLuckyGamePermission

                // The "new" tag stays visible until the stored flag shows the lucky game tab was
                // selected at least once.
                tabBinding.newTagText.visibleIf(
                    isLuckyGameTab && !LuckyGameRoomLocalService.luckyGameRoomSwitchTabClick
                )

                // This is looked up for every tab but only used on the lucky game tab. An empty
                // URL hides the level label.
                val levelId = WealthPrivilegeChecker.getMinLuckyGameRoom()
                val levelLabelUrl = WealthLevelModule.getLevelLabelUrl(levelId.toInt())
                if (isLuckyGameTab && levelLabelUrl.isNotEmpty()) {
                    tabBinding.wealthLevelView.visible()
                    tabBinding.wealthLevelView.loadLabelUrl(levelLabelUrl)
                } else {
                    tabBinding.wealthLevelView.gone()
                }

                tab.customView = tabBinding.root
                // Position 0 starts styled as selected, and the other tab starts unselected.
                updateTabView(tab, position == 0)
            }.attach()
        }
    }

    /**
     * Tabs without a custom view are ignored. `bind` wraps the existing inflated views rather than
     * creating new ones.
     */
    private fun updateTabView(tab: TabLayout.Tab?, select: Boolean) {
        val customView = tab?.customView ?: return
        val tabBinding = RoomTypeTabBinding.bind(customView)
        // The lucky game tab counts as seen only once it is actually selected
        if (select && tab.position == 1) {
            LuckyGameRoomLocalService.luckyGameRoomSwitchTabClick = true
            tabBinding.newTagText.gone()
        }
        // A selected tab gets dark text and a visible indicator. An unselected tab gets grey text
        // and no indicator.
        if (select) {
            tabBinding.tabText.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_222222))
            tabBinding.indicator.visible()
        } else {
            tabBinding.tabText.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_AAAAAA))
            tabBinding.indicator.gone()
        }
    }

    /**
     * This is an inner class so `getItemCount` can read the enclosing fragment's permission check.
     */
    inner class PagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int {
            return if (hasLuckyGamePermission) 2 else 1
        }

        /**
         * Any position other than 0 yields the lucky game page.
         */
        override fun createFragment(position: Int): Fragment {
            return if (position == 0) {
                RoomMicModeSwitchFragment()
            } else {
                RoomLuckyGameSwitchFragment()
            }
        }

    }
}
