/*
 * Browses season rank boards through FamilySeasonViewModel, which belongs to the parent fragment.
 * The first request asks for season 0. A successful reply to it sets both the shown season and the
 * highest reachable season, after which the arrow buttons step one season back or forward and
 * reload. Each reply fills the list the same way the daily board does, with rankItems or a
 * placeholder, updates the my-family row through MyFamilyRankComp, and redraws the season label
 * and arrows. The season config is also fetched on every resume.
 */
package com.lanlatix.alrivio.family.home.rank

import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.family.FamilyClickListener
import app.family2.FamilyViewModelFactory
import app.view.ResourceUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.family.R
import com.lanlatix.alrivio.family.detail.adapter.FamilyEmptyViewBinder
import com.lanlatix.alrivio.family.home.comp.MyFamilyRankComp
import com.lanlatix.alrivio.family.home.rank.adapter.FamilyRankViewBinder
import com.lanlatix.alrivio.family.home.rank.adapter.Top3RankViewBinder
import com.lanlatix.alrivio.family.viewmodel.season.FamilySeasonViewModel
import com.lanlatix.frame.base.LazyFactory
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import family.binding.FamilyRankBinding
import friend.family.FamilyEmptyItem
import friend.family.FamilyRankInfo
import friend.family.FamilyTop3Info

/**
 * The season family rank board, a tab of the family square. It opens on the current season (asked
 * for as season 0; the board answers with its number) and steps back and forth through the seasons
 * up to the current one.
 */
class FamilySeasonRankFragment : BaseFragment(R.layout.fragment_family_season_rank), FamilyClickListener {

    /**
     * Takes no arguments; the season is worked out at run time.
     */
    companion object {
        fun newInstance() = FamilySeasonRankFragment()
    }

    private val binding by viewBinding(FamilyRankBinding::bind)

    /** The square's (parent fragment's): the season config fetched here fills the square's rewards row. */
    private val seasonViewModel by viewModels<FamilySeasonViewModel>(::requireParentFragment, factoryProducer = { FamilyViewModelFactory() })
    private val adapter by LazyFactory.create { MultiTypeAdapter() }

    /**
     * refreshRank's observer calls update on this, so it must be created before any rank reply
     * arrives.
     */
    private lateinit var myFamilyRankComp: MyFamilyRankComp

    /** The season shown; 0 until the current season's board has told its number. */
    private var season = 0
    /**
     * The highest season that can be browsed. It stays 0 until a season-0 request succeeds, and
     * later replies never change it.
     */
    private var currentSeason = 0

    /**
     * The component is built on the myFamilyRank part of this fragment's own layout.
     */
    override fun initComponents() {
        super.initComponents()
        myFamilyRankComp = MyFamilyRankComp(this, binding.myFamilyRank)
        myFamilyRankComp.attach()
    }

    override fun initViews() {
        super.initViews()
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshRank()
            }
        })
        binding.rankList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter.register(FamilyTop3Info::class.java, Top3RankViewBinder(this))
        adapter.register(FamilyRankInfo::class.java, FamilyRankViewBinder(this))
        adapter.register(FamilyEmptyItem::class.java, FamilyEmptyViewBinder())
        binding.rankList.adapter = adapter
        // Only visible when season is above 1, so stepping back stops at season 1. For example,
        // season 3 becomes 2 and then reloads.
        binding.startSwitchImage.setOnClickListener {
            season -= 1
            refreshRank()
        }
        // Only visible while season is below currentSeason, so stepping forward stops at the
        // current season.
        binding.endSwitchImage.setOnClickListener {
            season += 1
            refreshRank()
        }
        // Before any reply, season is 0, so the label is blank and both arrows are hidden.
        showSeason()
    }

    override fun loadData() {
        super.loadData()
        refreshRank()
    }

    /**
     * Runs on every resume, separately from the rank list, which loads only in loadData and on
     * pull or arrow.
     */
    override fun onResume() {
        super.onResume()
        seasonViewModel.getSeasonConfig()
    }

    override fun onFamilyClick(familyId: Long) {
        super.onFamilyClick(familyId)
        activity?.let {
            Router.build(it, "/family/home").withLong("family_id", familyId).start()
        }
    }

    private fun refreshRank() {
        // Season 0 asks for the current season's board.
        seasonViewModel.getSeasonRank(season).observe(viewLifecycleOwner) {
            binding.refreshLayout.finishRefresh()
            if (it is Resource.Success) {
                // Only the first successful season-0 reply is adopted. For example, a reply with
                // season 5 sets both fields to 5: the back arrow shows and the forward arrow stays
                // hidden. If that reply fails, season stays 0 and the next refresh asks for season
                // 0 again.
                if (season == 0) {
                    season = it.data.season
                    currentSeason = it.data.season
                }
                val list = it.data.rankList
                adapter.items = if (list.isEmpty()) listOf(FamilyEmptyItem()) else rankItems(list)
                // Updated only on success; after a failure the my-family row keeps its earlier
                // content.
                myFamilyRankComp.update(it.data.myFamilyRank)
            } else {
                // Any non-Success result shows only the placeholder.
                adapter.items = listOf(FamilyEmptyItem())
            }
            adapter.notifyDataSetChanged()
            // Redrawn after each reply so the label and arrows reflect a season that was just
            // adopted.
            showSeason()
        }
    }

    private fun showSeason() {
        // Season 0 means no season number is known yet, so the text stays empty.
        binding.seasonText.text = if (season > 0) ResourceUtils.getString(R.string.family_season_num, season) else ""
        // INVISIBLE, not GONE, so the arrows keep their place in the layout.
        binding.startSwitchImage.visibility = if (season > 1) View.VISIBLE else View.INVISIBLE
        binding.endSwitchImage.visibility = if (season in 1 until currentSeason) View.VISIBLE else View.INVISIBLE
    }
}
