/*
 * Builds a vertical list screen with a rewards row, a create-family entry and a tabbed pager of
 * four rank pages, all drawn by one multi-type adapter backed by a shared item list. initViews
 * registers one binder per item class and links the nested scrolling layout to the recycler.
 * loadData then fills the list and hands it to the adapter. observeViewModel shows or hides the
 * create entry from family info, and swaps the leading row when month or season configuration
 * arrives.
 */
package com.lanlatix.alrivio.family.square

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.commonui.BaseFragment
import com.drakeet.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.commonui.widget.nestedscrolling.RVNestedScrollingLayout.DivideHost
import com.lanlatix.alrivio.family.R
import family.binding.NestedRankListBinding as FragmentFamilySquareBinding
import com.lanlatix.alrivio.family.home.rank.FamilyDailyRankFragment
import com.lanlatix.alrivio.family.home.rank.FamilyMonthRankFragment
import com.lanlatix.alrivio.family.home.rank.FamilySeasonRankFragment
import com.lanlatix.alrivio.family.home.rank.FriendFamilyRankFragment
import com.lanlatix.alrivio.family.square.adapter.FamilyCreateViewBinder
import com.lanlatix.alrivio.family.square.adapter.FamilyRewardsViewBinder
import com.lanlatix.alrivio.family.square.adapter.FamilySeasonRewardsViewBinder
import com.lanlatix.alrivio.family.square.adapter.FamilySquareViewPagerViewBinder
import com.lanlatix.alrivio.family.viewmodel.info.FamilyInfoViewModel
import com.lanlatix.alrivio.family.viewmodel.month.FamilyMonthViewModel
import com.lanlatix.alrivio.family.viewmodel.season.FamilySeasonViewModel
import com.lanlatix.frame.base.LazyFactory
import app.family2.FamilyViewModelFactory
import app.ui.tab.OnTabSelectedListener
import friend.family.CreateEntryItem
import friend.family.DiffableItem
import friend.family.FamilyViewPagerTabs
import friend.family.RewardsSectionItem
import friend.family.SeasonRewardsItem
import app.tabs.TabItem
import statusbar.StatusBarUtil

class FamilySquareFragment : BaseFragment(R.layout.fragment_family_square),
    OnTabSelectedListener,
    DivideHost {

    companion object {
        fun newInstance() = FamilySquareFragment()
    }

    private val binding by viewBinding(FragmentFamilySquareBinding::bind)

    /**
     * This view model is scoped to the host activity, so other fragments of that activity share
     * its state; the season and month models below are scoped to this fragment.
     */
    private val familyInfoViewModel by viewModels<FamilyInfoViewModel>(
        ownerProducer = { requireActivity() },
        factoryProducer = { FamilyViewModelFactory() }
    )
    private val familySessionViewModel by viewModels<FamilySeasonViewModel> { FamilyViewModelFactory() }
    private val familyMonthViewModel by viewModels<FamilyMonthViewModel>(
        factoryProducer = { FamilyViewModelFactory() }
    )

    private val adapter by LazyFactory.create { MultiTypeAdapter() }

    /**
     * Kept as one shared instance because the family info observer flips its isShowCreate flag in
     * place and only asks the adapter to rebind it, so the object in itemList must be this same
     * one.
     */
    private var familyCreateItem = CreateEntryItem(false)

    private val familyDailyTab by LazyFactory.create {
        TabItem(R.string.family_daily, instance = { FamilyDailyRankFragment.newInstance() })
    }

    private val familyMonthTab by LazyFactory.create {
        TabItem(R.string.family_month, instance = { FamilyMonthRankFragment.newInstance() })
    }

    private val familySeasonTab by LazyFactory.create {
        TabItem(R.string.family_season, instance = { FamilySeasonRankFragment.newInstance() })
    }

    private val familyFriendTab by LazyFactory.create {
        TabItem(R.string.family_friend_family, instance = { FriendFamilyRankFragment.newInstance() })
    }

    /**
     * Position 0 holds the rewards row that notifyFirstItemChanged replaces, position 1 the create
     * entry and position 2 the tab pager, in the order loadData adds them.
     */
    private val itemList = arrayListOf<DiffableItem>()

    // Replaces the leading item unless it already matches the new one
    private fun notifyFirstItemChanged(newItem: DiffableItem) {
        val firstItem = itemList.firstOrNull()
        // Uses the items' own areItemsTheSame, so a config matching the current first row leaves
        // it alone; a season item arriving while row 0 is a RewardsSectionItem replaces it and
        // rebinds only row 0.
        if (firstItem == null || !firstItem.areItemsTheSame(newItem)) {
            itemList.removeAt(0)
            itemList.add(0, newItem)
            adapter.notifyItemChanged(0)
        }
    }

    override fun initViews() {
        super.initViews()

        val lp = binding.nestedScrollingLayout.layoutParams as ConstraintLayout.LayoutParams
        // Edits the existing params object, adding the status bar height to whatever top margin
        // the layout already set.
        lp.topMargin += StatusBarUtil.getStatusBarHeight(requireContext())

        binding.nestedScrollingLayout.setRecyclerView(binding.rvList)

        adapter.register(SeasonRewardsItem::class.java, FamilySeasonRewardsViewBinder(this))
        adapter.register(RewardsSectionItem::class.java, FamilyRewardsViewBinder())
        adapter.register(CreateEntryItem::class.java, FamilyCreateViewBinder())
        // The fragment implements both OnTabSelectedListener and DivideHost, so the pager binder
        // gets it in each of those roles.
        adapter.register(FamilyViewPagerTabs::class.java, FamilySquareViewPagerViewBinder(this, this, this))

        binding.rvList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvList.adapter = adapter
    }

    override fun loadData() {
        super.loadData()

        itemList.add(RewardsSectionItem.newInstance())
        itemList.add(familyCreateItem)
        itemList.add(FamilyViewPagerTabs(arrayListOf(familyDailyTab, familyMonthTab, familySeasonTab, familyFriendTab)))

        // The adapter gets this same list, so later in-place edits followed by notifyItemChanged
        // are what it rebinds from.
        adapter.items = itemList
        // 第一次提交手动更新
        adapter.notifyDataSetChanged()
    }

    override fun observeViewModel() {
        super.observeViewModel()

        familyInfoViewModel.getCurrentFamilyInfo().observe(viewLifecycleOwner, Observer {
            // The create entry is shown exactly when the current family info is null.
            familyCreateItem.isShowCreate = it == null
            val positions = arrayListOf<Int>()
            // Collects the position of every CreateEntryItem rather than assuming index 1, then
            // rebinds each one so the flag change becomes visible.
            adapter.items.forEachIndexed { index, item ->
                if ((item as? DiffableItem) is CreateEntryItem) {
                    positions.add(index)
                }
            }
            positions.forEach { position ->
                adapter.notifyItemChanged(position)
            }
        })

        familyMonthViewModel.monthConfig.observe(viewLifecycleOwner, Observer {
            // Month config replaces the leading rewards row; whichever of month or season config
            // arrives last occupies position 0.
            notifyFirstItemChanged(it!!)
        })

        familySessionViewModel.seasonConfigLiveData.observe(viewLifecycleOwner, Observer {
            notifyFirstItemChanged(it!!)
        })
    }

    /**
     * Tab selection needs no handling in this fragment.
     */
    override fun onTabSelected(tab: TabItem) {
    }

    override fun setDivideView(view: View) {
        // Passes the view from the pager binder on to the nested scrolling layout.
        binding.nestedScrollingLayout.setDivideView(view)
    }
}
