/*
 * Shows today's family rank board. Each refresh formats the current time as a day and asks
 * FamilyRankViewModel for that board. rankItems turns a non-empty list into one FamilyTop3Info
 * item followed by single rows, and the three registered binders draw those items. A failure,
 * missing data or an empty board shows a single FamilyEmptyItem instead. A tap on a family opens
 * its family home page by id.
 */
package com.lanlatix.alrivio.family.home.rank

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.family.FamilyClickListener
import app.family2.FamilyViewModelFactory
import com.drakeet.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.family.R
import com.lanlatix.alrivio.family.detail.adapter.FamilyEmptyViewBinder
import com.lanlatix.alrivio.family.home.rank.adapter.FamilyRankViewBinder
import com.lanlatix.alrivio.family.home.rank.adapter.Top3RankViewBinder
import com.lanlatix.alrivio.family.viewmodel.rank.FamilyRankViewModel
import com.lanlatix.frame.base.LazyFactory
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.TimeUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import family.binding.RefreshRankListBinding
import friend.family.FamilyEmptyItem
import friend.family.FamilyRankInfo
import friend.family.FamilyTop3Info

/**
 * Today's family rank board, a tab of the family square: the first three families together, then
 * one row each. Pull down to refresh.
 */
class FamilyDailyRankFragment : BaseFragment(R.layout.fragment_family_daily_rank), FamilyClickListener {

    /**
     * The pattern is passed to TimeUtils.format each time a refresh runs.
     */
    companion object {
        /** The day sent for the daily board (CHOSEN; the month board sends yyyy-MM). */
        const val DAY_PATTERN = "yyyy-MM-dd"

        fun newInstance() = FamilyDailyRankFragment()
    }

    private val binding by viewBinding(RefreshRankListBinding::bind)
    /**
     * Scoped to this fragment, not shared with the other rank tabs.
     */
    private val rankViewModel by viewModels<FamilyRankViewModel> { FamilyViewModelFactory() }
    private val adapter by LazyFactory.create { MultiTypeAdapter() }

    override fun initViews() {
        super.initViews()
        // The board comes whole, so only pull-down refresh is enabled.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshRank()
            }
        })
        binding.rankList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // These three types are all the items that refreshRank can produce: the grouped top three,
        // the single rows after them, and the placeholder.
        adapter.register(FamilyTop3Info::class.java, Top3RankViewBinder(this))
        adapter.register(FamilyRankInfo::class.java, FamilyRankViewBinder(this))
        adapter.register(FamilyEmptyItem::class.java, FamilyEmptyViewBinder())
        binding.rankList.adapter = adapter
    }

    override fun loadData() {
        super.loadData()
        refreshRank()
    }

    /**
     * There is no activity once the fragment is detached, and then the click is dropped.
     */
    override fun onFamilyClick(familyId: Long) {
        super.onFamilyClick(familyId)
        activity?.let {
            Router.build(it, "/family/home").withLong("family_id", familyId).start()
        }
    }

    private fun refreshRank() {
        // The day is taken from the clock at each refresh, so a pull after midnight asks for the
        // new day's board.
        rankViewModel.getFamilyDailyRank(TimeUtils.format(System.currentTimeMillis(), DAY_PATTERN)).observe(viewLifecycleOwner) {
            binding.refreshLayout.finishRefresh()
            // A non-Success result, null data or a null rankList all become an empty list here.
            val list = (it as? Resource.Success)?.data?.rankList.orEmpty()
            // The empty check comes first because rankItems would otherwise build an empty
            // top-three item. For example, five families give [Top3(1st, 2nd, 3rd), 4th, 5th] and
            // two families give [Top3(1st, 2nd)].
            adapter.items = if (list.isEmpty()) listOf(FamilyEmptyItem()) else rankItems(list)
            adapter.notifyDataSetChanged()
        }
    }
}

/** A board's rows as the rank lists show them: the first three families as one item, then one row each. */
internal fun rankItems(list: List<FamilyRankInfo>): List<Any> =
    listOf(FamilyTop3Info(list.take(3))) + list.drop(3)
