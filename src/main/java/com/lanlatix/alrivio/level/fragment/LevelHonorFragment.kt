/*
 * Shows a list of level rewards and honors that scrolls vertically under a strip of tabs, and
 * keeps the two in step in both directions. The shared LevelViewModel sends two streams. One is a
 * list of TitleData; each entry becomes a custom tab whose tag holds the list position it jumps
 * to. The other is the items handed to a multi-type adapter, which picks a binder by each item's
 * class. Picking a tab scrolls the list and restyles every tab, and scrolling the list highlights
 * the last tab whose position is at or before the top item.
 */
package com.lanlatix.alrivio.level.fragment

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.level.AristocracyRewardListItem
import app.level.AvatarFrameRewardListItem
import app.level.CoinRewardListItem
import app.level.LevelCustomGiftItemData
import app.level.LevelCustomIDListItemData as LevelCustomIdListItemData
import app.level.LevelCustomIdSkinListItemData
import app.level.LevelCustomProfileBgListItemData
import app.level.LevelDeluxeMicData
import app.level.LevelExpRewardListItemData
import app.level.LevelHonorMedalListItemData
import app.level.LevelLabelEffectRewardListItemData
import app.level.LevelLabelListItemData
import app.level.LevelValnoToCoverItemData
import app.level.LevelMicDecorationListItemData
import app.level.LevelMomentDecorationItemData
import app.level.LevelRewardHeadlineItemData
import app.level.LevelRoomCurtainData
import app.level.LevelRoomTextBubbleRewardListItemData
import app.level.ThemeItem
import app.level.TitleData
import app.level.VehicleListData
import app.level.binding.LevelTabRecyclerBinding as FragmentLevelHonorBinding
import app.level.binding.LevelNewTabItemBinding
import com.lanlatix.alrivio.level.viewmodel.LevelViewModel
import app.view.ResourceUtils
import com.lanlatix.frame.mvvm.view.ViewBindingDelegates
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.level.R
import com.lanlatix.alrivio.level.adapter.CustomizedGiftAdapter
import com.lanlatix.alrivio.level.adapter.LevelAvatarFrameListViewBinder
import com.lanlatix.alrivio.level.adapter.LevelGridAdapter
import com.lanlatix.alrivio.level.adapter.LevelHonorAdapter
import com.lanlatix.alrivio.level.adapter.LevelHonorMedalListViewBinder
import com.lanlatix.alrivio.level.adapter.LevelListAdapter
import com.lanlatix.alrivio.level.adapter.LevelValnoToCoverListViewBinder
import com.lanlatix.alrivio.level.adapter.LevelMicDecorationViewBinder
import com.lanlatix.alrivio.level.adapter.LevelMomentCoverListViewBinder
import com.lanlatix.alrivio.level.adapter.LevelRangeGridAdapter
import com.lanlatix.alrivio.level.adapter.LevelRewardAdapter
import com.lanlatix.alrivio.level.adapter.LevelRewardCardAdapter
import com.lanlatix.alrivio.level.adapter.LevelRewardGridAdapter
import com.lanlatix.alrivio.level.adapter.LevelRewardSectionAdapter
import com.lanlatix.alrivio.level.adapter.LevelSectionAdapter
import com.lanlatix.alrivio.level.adapter.LevelUpgradeAdapter
import com.lanlatix.alrivio.level.adapter.ProfileCardAdapter
import com.lanlatix.alrivio.level.adapter.RewardGridAdapter
import com.lanlatix.alrivio.level.adapter.RewardGroupAdapter
import com.lanlatix.alrivio.level.adapter.RoomCurtainAdapter
import com.lanlatix.alrivio.level.viewmodel.LevelViewModelFactory
import com.google.android.material.tabs.TabLayout
import diff.ListItemFactory
import com.lanlatix.frame.base.lazyFactory
import decoration.SpacingItemDecoration2

class LevelHonorFragment : BaseFragment(R.layout.fragment_level_honor) {

    private val binding by ViewBindingDelegates.viewBinding(this) {
        FragmentLevelHonorBinding.bind(it)
    }

    /**
     * activityViewModels scopes the ViewModel to the host activity, so this fragment shares one
     * instance with the activity's other fragments; the factory is used only when that instance is
     * first created.
     */
    private val levelViewModel by activityViewModels<LevelViewModel> { LevelViewModelFactory() }

    /**
     * A single adapter serves every reward section; initViews maps each item class to the binder
     * that draws it.
     */
    private val listAdapter by lazyFactory {
        MultiTypeListAdapter(ListItemFactory())
    }

    // Set when a tab click scrolls the list, so the resulting scroll callback does not re-select a tab
    private var isScrollFromTabClick = false

    /**
     * The local layoutManager is captured by both the tab listener and the scroll listener, so
     * both must keep using the same instance that is set on rvContent below.
     */
    override fun initViews() {
        super.initViews()
        val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab ?: return
                // A tab without a TitleData tag is ignored completely, including the restyle.
                val titleData = tab.tag as? TitleData ?: return
                // A negative position leaves the list where it is but still highlights the tab;
                // for example, position -1 runs only updateTitleTab.
                if (titleData.position >= 0) {
                    isScrollFromTabClick = true
                    // An offset of 0 puts the section's item flush with the top edge of the list.
                    layoutManager.scrollToPositionWithOffset(titleData.position, 0)
                }
                // Every tab is restyled by index because onTabUnselected is empty, so the tab that
                // was selected before must be dimmed here.
                updateTitleTab(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // Each data class is bound to exactly one binder; some binders receive the fragment or its
        // viewLifecycleOwner, which ties them to that lifecycle.
        listAdapter.register(
            LevelLabelListItemData::class.java,
            LevelListAdapter()
        )
        listAdapter.register(
            LevelLabelEffectRewardListItemData::class.java,
            RewardGridAdapter()
        )
        listAdapter.register(
            LevelHonorMedalListItemData::class.java,
            LevelHonorMedalListViewBinder(this)
        )
        listAdapter.register(
            CoinRewardListItem::class.java,
            RewardGroupAdapter()
        )
        listAdapter.register(
            AristocracyRewardListItem::class.java,
            LevelRewardGridAdapter()
        )
        listAdapter.register(
            LevelExpRewardListItemData::class.java,
            LevelRewardSectionAdapter()
        )
        listAdapter.register(
            VehicleListData::class.java,
            LevelSectionAdapter()
        )
        listAdapter.register(
            AvatarFrameRewardListItem::class.java,
            LevelAvatarFrameListViewBinder(this)
        )
        listAdapter.register(
            LevelRoomTextBubbleRewardListItemData::class.java,
            LevelRangeGridAdapter()
        )
        listAdapter.register(
            LevelCustomIdListItemData::class.java,
            LevelGridAdapter()
        )
        listAdapter.register(
            LevelCustomIdSkinListItemData::class.java,
            LevelRewardCardAdapter()
        )
        listAdapter.register(
            LevelValnoToCoverItemData::class.java,
            LevelValnoToCoverListViewBinder(viewLifecycleOwner)
        )
        listAdapter.register(
            LevelMomentDecorationItemData::class.java,
            LevelMomentCoverListViewBinder(viewLifecycleOwner)
        )
        listAdapter.register(
            LevelRewardHeadlineItemData::class.java,
            LevelUpgradeAdapter()
        )
        listAdapter.register(
            ThemeItem::class.java,
            LevelRewardAdapter()
        )
        listAdapter.register(
            LevelCustomProfileBgListItemData::class.java,
          ProfileCardAdapter()
        )
        listAdapter.register(
            LevelCustomGiftItemData::class.java,
            CustomizedGiftAdapter()
        )
        listAdapter.register(
            LevelDeluxeMicData::class.java,
            LevelHonorAdapter()
        )
        listAdapter.register(
            LevelRoomCurtainData::class.java,
            RoomCurtainAdapter()
        )
        listAdapter.register(
            LevelMicDecorationListItemData::class.java,
            LevelMicDecorationViewBinder(viewLifecycleOwner)
        )

        binding.rvContent.apply {
            this.layoutManager = layoutManager

            adapter = listAdapter
            // The spacing is given in dp and turned into pixels for the current screen density.
            addItemDecoration(
                SpacingItemDecoration2(
                    ScreenUtils.dpToPx(16f)
                )
            )
        }

        binding.rvContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only the first onScrolled after a tab jump is skipped; clearing the flag here
                // lets later user scrolls drive the tabs again.
                if (isScrollFromTabClick) {
                    isScrollFromTabClick = false
                    return
                }
                // The first fully visible item is preferred; when none is fully visible, as with a
                // section taller than the screen, the first partly visible item is used.
                var firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition()
                val firstItem = layoutManager.findFirstVisibleItemPosition()
                if (firstVisibleItem == RecyclerView.NO_POSITION) {
                    firstVisibleItem = firstItem
                }
                // An empty or not yet laid out list has no item to sync with.
                if (firstVisibleItem == RecyclerView.NO_POSITION) return
                // The tab whose list position is the nearest one at or before the item is chosen.
                // setScrollPosition moves the indicator without dispatching onTabSelected, so this
                // does not loop back into the tab listener.
                var tabIndex = -1
                var tabPosition = -1
                // This ends with the largest tab position that is no greater than the top item;
                // negative positions never match, because the range starts at 0. Example: with
                // positions 0, 3, 7 and item 5 on top, 0 matches, then 3 matches, and 7 falls
                // outside 4..5, so tabIndex is 1.
                for (index in 0 until binding.tabLayout.tabCount) {
                    val position = (binding.tabLayout.getTabAt(index)?.tag as? TitleData)?.position ?: continue
                    if (position in (tabPosition + 1)..firstVisibleItem) {
                        tabIndex = index
                        tabPosition = position
                    }
                }
                // If every tab starts below the top item, for example the first tab is at 2 and
                // item 0 is on top, the current highlight is left as it is.
                if (tabIndex < 0) return
                binding.tabLayout.setScrollPosition(tabIndex, 0f, true)
                // The restyle has to be done here directly, because moving the indicator skips the
                // tab listener that would otherwise do it.
                updateTitleTab(tabIndex)
            }
        })
    }

    override fun observeViewModel() {
        // Each emission of the title list rebuilds every tab, while each honor list replaces the
        // adapter's contents.
        levelViewModel.titleListData().observe(this) {
            addTitleTab(it)
        }
        levelViewModel.honorListData().observe(this) {
            listAdapter.submitItems(it)
        }
    }

    /**
     * Existing tabs are removed first, so repeated emissions never pile up duplicate tabs.
     */
    private fun addTitleTab(list: List<TitleData>) {
        binding.tabLayout.removeAllTabs()
        if (list.isEmpty()) {
            binding.tabLayout.hide()
            return
        }
        // TabLayout selects the first tab added to an empty strip, so adding index 0 runs
        // onTabSelected, which scrolls to that tab's position.
        list.forEachIndexed { index, titleData ->
            val tab = binding.tabLayout.newTab()
            // The custom view is inflated against tab.view only for its layout params; setting
            // customView is what attaches it.
            val tabBinding =
                LevelNewTabItemBinding.inflate(
                    LayoutInflater.from(activity),
                    tab.view,
                    false
                )
            tab.customView = tabBinding.root
            tabBinding.apply {
                tvTitle.text = titleData.title
                ivCenterIc.setImageDrawable(titleData.icon)
                // The tag is set before addTab so that the selection callback fired by adding the
                // first tab can already read it.
                tab.tag = titleData
                // customView is already set at this point, so the restyle can bind to it; index 0
                // starts out styled as selected.
                updateTitleTab(tab, index == 0)
            }
            binding.tabLayout.addTab(tab)
        }
    }

    /**
     * Exactly the tab at index i ends up styled as selected; an index outside the range dims every
     * tab.
     */
    private fun updateTitleTab(i: Int) {
        val count = binding.tabLayout.tabCount
        for (index in 0 until count) {
            updateTitleTab(binding.tabLayout.getTabAt(index), index == i)
        }
    }

    private fun updateTitleTab(tab: TabLayout.Tab?, isSelected: Boolean) {
        tab ?: return
        val customView = tab.customView ?: return
        // bind wraps the custom view that already exists instead of inflating a new one.
        val tabBinding = LevelNewTabItemBinding.bind(customView)
        if (isSelected) {
            // The text color and the group change at once, but the background arrives later
            // through a posted task.
            setTabBackground(tabBinding)
            tabBinding.group.show()
            tabBinding.tvTitle.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFEEDF))
        } else {
            // Setting the background to null removes any gradient left from an earlier selection.
            tabBinding.root.background = null
            tabBinding.group.hide()
            tabBinding.tvTitle.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_99FFEEDF))
        }
    }

    private fun setTabBackground(binding: LevelNewTabItemBinding) {
        // Posting waits until pending layout has run, so the view has a measured size; a tab still
        // sized 0 when the task runs gets no gradient.
        binding.root.post {
            val w = binding.root.width
            val h = binding.root.height
            if (w <= 0 || h <= 0) return@post
            // A tab deselected before this task ran keeps no background.
            if (binding.group.visibility != View.VISIBLE) return@post

            // The gradient runs left to right across the full tab width, with the four resource
            // colors at 0%, 17%, 42% and 100% of that width; for a 200 px tab the stops fall at 0,
            // 34, 84 and 200 px.
            val gradient = LinearGradient(
                0f, 0f, w.toFloat(), 0f,
                intArrayOf(
                    ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_00FFFFFF),
                    ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_0AFFFFFF),
                    ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_14FFFFFF),
                    ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_00FFFFFF),
                ),
                floatArrayOf(0f, 0.17f, 0.42f, 1f),
                Shader.TileMode.CLAMP
            )
            val paint = Paint().apply {
                isAntiAlias = true
                shader = gradient
            }
            // The bitmap matches the tab's size at 4 bytes per pixel, so a 200×60 tab takes 48,000
            // bytes, and a new one is made each time a tab is selected.
            val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.drawRect(0f, 0f, w.toFloat(), h.toFloat(), paint)
            // The fragment may have been detached before the posted task ran
            if (context == null) return@post
            // resources is read only after the context check above, since it needs an attached
            // fragment.
            binding.root.background = BitmapDrawable(resources, bitmap)
        }

    }

}
