/*
 * Hosts a ViewPager2 of gift pages tied to a TabLayout, building one tab per gift page type that
 * the activity-scoped view model reports. `giftTypes` holds the same types in the same order as
 * the adapter's tabs, so every tab callback turns a position into a type by indexing it. The last
 * position is handled as the backpack tab: it gets a bare custom view, its styling is skipped, and
 * a separate backpack icon jumps to it. Reselecting a sortable tab cycles its sort mode and asks
 * the visible page to re-sort. A successful gift send can prepend a RECENT tab, and every tab
 * rebuild reselects the default tab.
 */
package com.lanlatix.alrivio.gift

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.gift.panel.GiftPanelViewModel2
import app.tabs.TabFragmentAdapter
import app.tabs.TabItem
import app.view.ResourceUtils
import app.view.ResourceUtils.string
import com.lanlatix.frame.mvvm.view.viewBinding as binding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.ext.getSuccessValue
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.isSuccess
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.gift.backpack.GiftBackpackFragment
import com.lanlatix.alrivio.gift.datasource.local.GiftLocalService
import com.lanlatix.alrivio.gift.panel.ActivityGiftPageFragment
import com.lanlatix.alrivio.gift.panel.BaseGiftPageFragment
import com.lanlatix.alrivio.gift.panel.GiftPageFragment
import com.lanlatix.alrivio.gift.panel.GiftRecentFragment
import com.lanlatix.alrivio.gift.stat.GiftPanelStatEvent
import com.lanlatix.alrivio.gift.viewmodel.GiftPanelViewModel
import com.lanlatix.alrivio.gift.viewmodel.GiftViewModelFactory
import com.lanlatix.alrivio.module.backpack.UserPackageInfo
import com.lanlatix.alrivio.module.gift.GiftModule
import com.lanlatix.alrivio.module.gift.data.GiftComboData
import com.lanlatix.alrivio.module.gift.data.GiftInfo
import com.lanlatix.alrivio.module.gift.data.GiftPageType
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import databinding.FragmentGiftPanelBinding
import databinding.ItemGiftTabBinding
import kotlinx.coroutines.launch
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.lazyInit

/**
 * Reads `backpackTab`, `fromScene` and `defaultGiftId` when building pages, so they must be set
 * before the tab factories run.
 */
class GiftPanelFragment : BaseFragment(R.layout.fragment_gift_panel) {

    companion object {
        const val EXTRA_FROM_SCENE = "extra_from_scene"

        /**
         * The bundle is attached unchanged as the fragment's arguments; a null bundle leaves it
         * without arguments.
         */
        fun newInstance(bundle: Bundle?): GiftPanelFragment {
            return GiftPanelFragment().apply {
                arguments = bundle
            }
        }
    }

    private val binding: FragmentGiftPanelBinding by binding(FragmentGiftPanelBinding::bind)
    /**
     * Scoped to the activity, so the instance outlives this fragment and is shared with anything
     * else that requests it from the same activity.
     */
    private val giftPanelViewModel: GiftPanelViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { GiftViewModelFactory() }
    )


    private val adapter: TabFragmentAdapter by lazyInit { TabFragmentAdapter(this) }

    /**
     * Index i is the type of tab i. It is replaced or edited only alongside `adapter.setTabs`, and
     * several callbacks index it without a bounds check, so the two must stay in step.
     */
    private val giftTypes: MutableList<GiftPageType> = mutableListOf()
    private val pageSortTypeMap = mutableMapOf<Int, Int>()
    /**
     * Updated on each page change and read by the tab mediator, so rebuilt tabs style the current
     * page as selected.
     */
    private var currentPagePosition = 0


    /**
     * Sent to the backpack page under "extra_backpack_tab".
     */
    var backpackTab: Int = 0

    /**
     * Passed only to the NORMAL gift page.
     */
    var fromScene: Int = 0

    /**
     * Given to each regular gift page, and also used in `loadData` to look up which tab to open
     * first.
     */
    var defaultGiftId: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs right after `super.onCreate`, before views and data loading start.
        Router.inject(this)
    }

    /**
     * May be null; in that case `observeViewModel` registers nothing and no RECENT tab is ever
     * added.
     */
    private val giftViewModel: GiftPanelViewModel2? by lazyInit {
        GiftModule.getViewModel(requireActivity())
    }


    /**
     * Looks up the child fragment tagged "f" plus the adapter's item id for the current page. It
     * returns null when the adapter reports NO_ID or no fragment carries that tag yet.
     */
    private fun getCurrentFragment(): Fragment? {
        val currentItem = binding.viewPager.currentItem
        val itemId = adapter.getItemId(currentItem)
        return if (itemId != RecyclerView.NO_ID) {
            childFragmentManager.findFragmentByTag("f$itemId")
        } else {
            null
        }
    }

    /**
     * Null unless the visible page is the backpack page.
     */
    fun getSelectedBackpackInfo(): UserPackageInfo? {
        return (getCurrentFragment() as? GiftBackpackFragment)?.selectBackpackInfo
    }

    /**
     * Null unless the visible page is a `BaseGiftPageFragment`.
     */
    fun getSelectedGift(): GiftInfo? {
        return (getCurrentFragment() as? BaseGiftPageFragment)?.selectGift
    }


    /**
     * Each `TabItem` pairs a title resource with a page factory. The lambda reads the fields when
     * it runs, not when the tab is created. Any type not listed, NORMAL included, falls to `else`
     * and builds a NORMAL page; it is the only page that also gets `fromScene`.
     */
    private fun getGiftPageTab(type: GiftPageType): TabItem {
        return when (type) {
            GiftPageType.VIP -> TabItem(R.string.gift_vip_gift_title) {
                GiftPageFragment.newInstance(
                    GiftPageType.VIP,
                    defaultGiftId = defaultGiftId
                )
            }

            GiftPageType.EXCLUSIVE -> TabItem(R.string.gift_exclusive_title) {
                GiftPageFragment.newInstance(
                    GiftPageType.EXCLUSIVE,
                    defaultGiftId = defaultGiftId
                )
            }

            // Title 0: the mediator's title is never applied to the last position, because
            // `updateTabView` returns early there.
            GiftPageType.BACKPACK -> TabItem(0) {
                val fragment = GiftBackpackFragment()
                fragment.arguments = Bundle().apply {
                    putInt("extra_backpack_tab", backpackTab)
                }
                fragment
            }

            GiftPageType.LUCKY -> TabItem(R.string.gift_lucky_title) {
                GiftPageFragment.newInstance(
                    GiftPageType.LUCKY,
                    defaultGiftId = defaultGiftId
                )
            }

            GiftPageType.TRICK -> TabItem(R.string.gift_trick_gift_title) {
                GiftPageFragment.newInstance(
                    GiftPageType.TRICK,
                    defaultGiftId = defaultGiftId
                )
            }
            GiftPageType.ACTIVITY -> TabItem(R.string.gift_activity_gift_title) {
                ActivityGiftPageFragment.newInstance()
            }
            GiftPageType.CUSTOMIZE -> TabItem(R.string.gift_customize_gift_title) {
                GiftPageFragment.newInstance(
                    GiftPageType.CUSTOMIZE,
                    defaultGiftId = defaultGiftId
                )
            }
            GiftPageType.RECENT -> TabItem(R.string.gift_recent_title) {
                GiftRecentFragment.newInstance()
            }
            GiftPageType.FLAG -> TabItem(R.string.gift_country_title) {
                GiftPageFragment.newInstance(
                    GiftPageType.FLAG,
                    defaultGiftId = defaultGiftId
                )
            }

            else -> TabItem(R.string.gift_normal_gift_title) {
                GiftPageFragment.newInstance(
                    GiftPageType.NORMAL,
                    fromScene,
                    defaultGiftId
                )
            }
        }
    }


    /**
     * Keeps the list order, so tab i is built from `list[i]`.
     */
    private fun getGiftPageTabs(list: List<GiftPageType>) = list.map { getGiftPageTab(it) }


    override fun initViews() {
        super.initViews()
        binding.viewPager.adapter = adapter
        // With autoRefresh true, the mediator reruns this block for every tab whenever the
        // adapter's data changes. With smooth scroll false, tab clicks switch pages without
        // animation.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, true, false) { tab, position ->
            pageSortTypeMap[position] = 0
            if (position == adapter.itemCount - 1) {
                tab.setCustomView(R.layout.item_gift_tab_empty)
            } else {
                tab.setCustomView(R.layout.item_gift_tab)
            }
            updateTabView(
                tab,
                currentPagePosition == position,
                string(adapter.getTab(position).titleResId),
                position == adapter.itemCount - 1
            )
        }.attach()
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                tab?.customView?.run {
                    // The backpack tab has no sorter view to bind, so it is left alone.
                    if (tab.position == adapter.itemCount - 1) return@run
                    val tabBinding = ItemGiftTabBinding.bind(this)
                    // A tab no longer in the layout reports a negative position; that guard keeps
                    // the `giftTypes` lookup in range from below.
                    if (tab.position >= 0) {
                        when (val type = giftTypes[tab.position]) {
                            GiftPageType.NORMAL,
                            GiftPageType.RECENT,
                            GiftPageType.LUCKY,
                            GiftPageType.VIP,
                            GiftPageType.EXCLUSIVE -> {
                                // Cycles 0 → 1 → 2 → 0. For example, a stored 2 gives (2+1)%3 = 0,
                                // the default icon. The new mode is not stored here; it is only
                                // passed on.
                                val sortType =
                                    (GiftLocalService.getTabSortType(type) + 1) % 3
                                tabBinding.tabSorter.setImageDrawable(getSortIcon(sortType))
                                val fragment = getCurrentFragment()
                                // If the visible page is not a gift page, the icon still changes
                                // but nothing is re-sorted.
                                if (fragment !is BaseGiftPageFragment) return@run
                                fragment.sortGift(sortType)
                            }
                            else -> {}
                        }
                    }
                }
            }

            /**
             * Called when a tab enters the selected state.
             *
             * 当选项卡进入选定状态时调用。
             *
             * @param tab The tab that was selected
             * tab 选中的选项卡
             */
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Passing a null title keeps the text the mediator already set and only restyles
                // the tab.
                updateTabView(tab, true, null, tab?.position == adapter.itemCount - 1)
                // Uses `getOrNull`, so a position outside `giftTypes` just skips the stat event.
                tab?.position?.let { position ->
                    giftTypes.getOrNull(position)?.let { GiftPanelStatEvent.logGiftTabClick(it) }
                }
            }

            /**
             * Called when a tab exits the selected state.
             *
             * 当选项卡退出选定状态时调用。
             *
             * @param tab The tab that was unselected
             * tab 未选择的选项卡
             */
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabView(tab, false, null, tab?.position == adapter.itemCount - 1)
            }

        })
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPagePosition = position
                // Shows the backpack icon at full opacity only while the last page is shown.
                if (position == adapter.itemCount - 1) {
                    binding.backpackIv.alpha = 1f
                } else {
                    binding.backpackIv.alpha = 0.5f
                }
            }
        })
        binding.backpackIv.setOnClickListener {
            // Jumps without animation to the last page, which is where the backpack tab sits.
            binding.viewPager.setCurrentItem(adapter.itemCount - 1, false)
        }
    }

    /**
     * 1 maps to ascending, 2 to descending, and any other value to the default icon.
     */
    private fun getSortIcon(sortType: Int): Drawable? = when (sortType) {
        1 -> ResourceUtils.getDrawable(R.drawable.tab_sort_ascend_ic)
        2 -> ResourceUtils.getDrawable(R.drawable.tab_sort_descend_ic)
        else -> ResourceUtils.getDrawable(R.drawable.tab_sort_default_ic)
    }

    /**
     * Styles a tab as selected or not. The sorter icon shows only on a selected tab whose type
     * supports sorting, and its image reflects that type's stored sort mode.
     */
    private fun updateTabView(
        tab: TabLayout.Tab?,
        isSelected: Boolean,
        title: String? = null,
        isBackpackTab: Boolean = false
    ) {
        if (isBackpackTab) {
            return
        }
        tab?.customView?.run {
            val customView = ItemGiftTabBinding.bind(this)
            if (title != null) {
                customView.tabTitle.text = title
            }
            if (isSelected) {
                customView.tabTitle.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white))
                customView.tabTitle.typeface = Typeface.DEFAULT_BOLD
            } else {
                customView.tabTitle.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_80FFFFFF))
                customView.tabTitle.typeface = Typeface.DEFAULT
            }
            // The non-negative position check guards only the low end; a position past the end of
            // `giftTypes` would throw here.
            if (isSelected && tab.position >= 0) {
                when (val type = giftTypes[tab.position]) {
                    GiftPageType.NORMAL,
                    GiftPageType.RECENT,
                    GiftPageType.LUCKY,
                    GiftPageType.VIP,
                    GiftPageType.EXCLUSIVE -> {
                        customView.tabSorter.show()
                        val sortType = GiftLocalService.getTabSortType(type)
                        customView.tabSorter.setImageDrawable(getSortIcon(sortType))
                    }

                    else -> {
                        customView.tabSorter.hide()
                    }
                }
            } else {
                customView.tabSorter.hide()
            }

        }
    }

    /**
     * Each emission of the available types replaces `giftTypes` and the tabs, then reselects the
     * default tab.
     */
    override fun loadData() {
        super.loadData()
        val data = giftPanelViewModel.getAvailableGiftTypes()
        data.observe(viewLifecycleOwner) { list ->
            giftTypes.clear()
            giftTypes.addAll(list)
            adapter.setTabs(getGiftPageTabs(list))
            switchToDefaultTab()
        }
        // Resolves `defaultGiftId` to its gift. If that fails, the default stays as it was.
        // Otherwise the first page type that holds the gift becomes the default, stored by its
        // ordinal, and the pager switches to it.
        lifecycleScope.launch {
            val giftInfo = GiftModule.fetchGiftInfo(defaultGiftId).getSuccessValue()
                ?: return@launch
            GiftModule.getGiftPageTypes(giftInfo).firstOrNull()?.run {
                defaultTab = ordinal
                switchToDefaultTab()
            }
        }
    }

    /**
     * Ordinal into `GiftPageType.entries`. -1, or any out-of-range value, means NORMAL.
     */
    var defaultTab = -1

    private fun switchToDefaultTab() {
        val type = GiftPageType.entries.getOrNull(defaultTab) ?: GiftPageType.NORMAL
        // If the wanted type has no tab, the current page is left unchanged.
        giftTypes.indexOf(type).let { if (it >= 0) binding.viewPager.setCurrentItem(it, false) }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // On each successful send, the sent gift's id is recorded as recent. A RECENT tab is added
        // at the front only the first time. Inserting it shifts every position by one, so the
        // default tab is reselected right after the rebuild.
        giftViewModel?.sendResult?.observe(viewLifecycleOwner) { result ->
            if (result.isSuccess()) {
                // Only success results reach this cast. A result with no gift info is ignored.
                val giftInfo = (result as Resource.Success<GiftComboData>).data.giftInfo ?: return@observe
                GiftLocalService.addRecentGiftId(giftInfo.id)
                if (giftTypes.contains(GiftPageType.RECENT)) {
                    return@observe
                }
                giftTypes.add(0, GiftPageType.RECENT)
                adapter.setTabs(getGiftPageTabs(giftTypes))
                switchToDefaultTab()
            }
        }
    }


}
