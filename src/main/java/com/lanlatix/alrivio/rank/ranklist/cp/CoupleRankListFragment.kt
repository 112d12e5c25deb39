/*
 * Shows a couple ranking board made of one header entry for the first five couples, then one row
 * for each further couple, plus a panel with the user's own couple rank. The time, type and area
 * arguments pick which of three view-model loads runs and which bottom background is shown. The
 * view model is scoped to the activity, so each observer drops updates that do not match this
 * fragment's time and type. Vertical scroll offset is turned into an alpha from 0 to 1 for an
 * optional callback. Date or area changes from outside are stored and reload only once the view
 * exists.
 */
package com.lanlatix.alrivio.rank.ranklist.cp

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.ext.isActive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.rank.R
import app.rank.binding.CoupleRankBinding as FragmentCoupleRankListBinding
import com.lanlatix.alrivio.rank.ranklist.viewmodel.CoupleRankViewModel
import rankitem.CoupleRankEntry
import rankitem.CoupleRankItem
import com.lanlatix.frame.base.fastLazy
import diff.DiffCallback
import diff.ListItemFactory as DiffItemCallback
import kotlin.math.min
import rank.CoupleRankInfo
import rank.CoupleRankItemInfo
import rank.RankListRes
import com.lanlatix.frame.util.dpToPx
import decoration.SpacingItemDecoration2 as SpaceItemDecoration

class CoupleRankListFragment : BaseFragment(R.layout.fragment_couple_rank_list) {

    private val binding by viewBinding(FragmentCoupleRankListBinding::bind)
    /**
     * Obtained from the activity's ViewModelProvider, so other fragments of the same activity can
     * get this same instance and its LiveData.
     */
    private val coupleRankViewModel by fastLazy {
        ViewModelProvider(requireActivity()).get(CoupleRankViewModel::class.java)
    }
    private val adapter by fastLazy { MultiTypeListAdapter<DiffCallback>(DiffItemCallback()) }

    /**
     * Number of entries that go into the header; entries from this index onward become separate
     * rows.
     */
    private val rankListLimitedSize = 5
    /**
     * Only 1 and 3 are acted on by loadData, observeViewModel and setPageByType; any other value
     * loads nothing and sets no bottom background.
     */
    private var time = 1
    private var selectedTimestamp = System.currentTimeMillis()

    private var type = 0
    private var range = 0
    /**
     * Stays null until reloadDataByChangeTime passes a date string, and is sent to every load as
     * it is.
     */
    private var selectedBoardDate: String? = null
    /**
     * Backs the adapter; after initViews or populatingListData its first element is always a
     * CoupleRankEntry header.
     */
    private val coupleRankList = mutableListOf<DiffCallback>()
    private var onScrollChange: ((Float) -> Unit)? = null
    /**
     * Set only from rankLiveData results, so it keeps its old value (0 at first) on the other
     * boards.
     */
    var weeklyEndTime: Long = 0
    private val scrollListener by fastLazy {
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (!isActive()) return
                // Uses the total offset rather than dy, so the alpha depends on absolute position
                // and not on how fast the list is flicked.
                val totalScrollDistance = recyclerView.computeVerticalScrollOffset()
                updateBackgroundAlpha(totalScrollDistance)
            }
        }
    }

    companion object {
        fun newInstance(timeType: Int, type: Int, area: Int): CoupleRankListFragment {
            val fragment = CoupleRankListFragment()
            fragment.arguments = Bundle().apply {
                // These keys must match the ones read in parseIntent.
                putInt("time_type", timeType)
                putInt("type", type)
                putInt("area", area)
            }
            return fragment
        }
    }

    private fun parseIntent() {
        // Bundle.getInt gives 0 for a missing key, so the let blocks are skipped only when there
        // are no arguments at all; a missing key sets the field to 0.
        arguments?.getInt("time_type")?.let {
            time = it
        }
        arguments?.getInt("type")?.let {
            type = it
        }
        arguments?.getInt("area")?.let {
            range = it
        }
    }

    override fun initViews() {
        super.initViews()
        // Must run before the adapters are built and setPageByType is called, because both use
        // time and type.
        parseIntent()
        binding.refreshLayout.apply {
            setEnableLoadMore(false)
            setOnRefreshListener {
                loadData()
            }
        }

        binding.rvCoupleRankList.layoutManager = LinearLayoutManager(context)
        adapter.register(CoupleRankItem::class.java, CoupleRankListAdapter {
            openUserProfile(it)
        })
        // Both adapters send taps to openUserProfile; this one also gets time and type so the
        // header can follow the board kind.
        val coupleRankTopAdapter = CoupleRankTopAdapter(activity, time, type, this) {
            openUserProfile(it)
        }
        adapter.register(CoupleRankEntry::class.java, coupleRankTopAdapter)
        binding.rvCoupleRankList.adapter = adapter
        binding.rvCoupleRankList.addOnScrollListener(scrollListener)
        setPageByType()
        // A header with null data is shown right away so the top area shows before any result
        // arrives.
        coupleRankList.clear()
        coupleRankList.add(CoupleRankEntry(null))
        adapter.submitList(coupleRankList)
    }

    override fun loadData() {
        super.loadData()
        // Time 1 loads by type; time 3 with type 4 loads by time; any other type with time 3 loads
        // coins.
        when (time) {
            1 -> {
                coupleRankViewModel.loadRankWithType(range, selectedTimestamp, selectedBoardDate)
            }
            3 ->{
                if(type == 4){
                    coupleRankViewModel.loadRankWithTime(range, selectedTimestamp, selectedBoardDate)
                }else{
                    coupleRankViewModel.loadCoins(range, selectedTimestamp, selectedBoardDate)
                }
            }
        }
    }

    override fun observeViewModel() {
        coupleRankViewModel.rankLiveData.observe(viewLifecycleOwner) {
            if (time != 1) {
                return@observe
            }

            // Refresh is finished before the null check, so the spinner stops even when the result
            // is null.
            binding.refreshLayout.finishRefresh()
            if (it == null) return@observe
            populatingViewData(it)
            weeklyEndTime = it.endTime
        }

        coupleRankViewModel.timeLiveData.observe(viewLifecycleOwner) {
            // This board accepts only time 3 with type 4; the coins observer below accepts only
            // time 3 with type 5.
            if (time != 3 ||type !=4) {
                return@observe
            }

            binding.refreshLayout.finishRefresh()
            if (it == null) return@observe
            populatingViewData(it)
        }
        coupleRankViewModel.coins.observe(viewLifecycleOwner) {
            if (time != 3 || type !=5) {
                return@observe
            }

            binding.refreshLayout.finishRefresh()
            if (it == null) return@observe
            populatingViewData(it)
        }
    }

    fun reloadDataByChangeTime(selectedTimestamp: Long, yymmddStr: String) {
        // Values are stored before the view check, so a later load uses the new date even if this
        // call loads nothing.
        this.selectedTimestamp = selectedTimestamp
        this.selectedBoardDate = yymmddStr
        if (!isViewCreated()) return
        loadData()
    }

    fun updateRange(range: Int) {
        this.range = range
        if (!isViewCreated()) return
        loadData()
    }

    /**
     * Linear ramp: with a 1080 px screen the maximum is 878 (1080 × 0.8133 truncated), so an
     * offset of 439 gives about 0.5; negative offsets give 0 and anything past 878 gives 1.
     */
    internal fun updateBackgroundAlpha(scrollDistance: Int) {
        val maxScrollDistance = maxScrollDistance().toInt()
        val alpha: Float = when {
            scrollDistance in 0..maxScrollDistance -> {
                scrollDistance.toFloat() / maxScrollDistance
            }
            scrollDistance < 0 -> 0f
            else -> 1f
        }
        onScrollChange?.invoke(alpha)
    }

    /**
     * Scroll span for the full alpha ramp, as a fixed share of the screen width in pixels.
     */
    private fun maxScrollDistance() = ScreenUtils.screenWidth() * 0.81333333f
    fun setOnScrollChangeCallback(onScrollChange: (Float) -> Unit) {
        this.onScrollChange = onScrollChange
    }

    private fun populatingViewData(rankListResp: RankListRes?) {
        if (rankListResp == null) return
        populatingListData(rankListResp)
        populatingMine(rankListResp)
    }

    // The first entries go into the top header, the rest get one row each.
    private fun populatingListData(rankListResp: RankListRes) {
        // The adapter is emptied before the list it was last given is cleared and refilled, then
        // that same list is submitted again.
        adapter.submitList(emptyList())
        coupleRankList.clear()
        val boardInfoList = rankListResp.cpRankList
        // With 8 entries the header gets indices 0 to 4 and 3 rows follow; with 3 entries the
        // header gets all 3 and there are no rows; a null list gives a header with null data.
        val topData = boardInfoList?.subList(0, min(rankListLimitedSize, boardInfoList.size))
        var restData: List<CoupleRankInfo>? = null
        if ((boardInfoList?.size ?: 0) > rankListLimitedSize && boardInfoList != null) {
            restData = boardInfoList.subList(rankListLimitedSize, boardInfoList.size)
        }
        coupleRankList.add(CoupleRankEntry(topData))
        if (restData.isNullOrEmpty().not()) {
            restData?.forEach {
                coupleRankList.add(CoupleRankItem(it))
            }
        }
        adapter.submitList(coupleRankList)
    }

    private fun populatingMine(rankListResp: RankListRes) {
        val cpRankRes = rankListResp.cpUserRankInfo
        val rankItems = cpRankRes?.rankItems
        // With no rank items the panel shows only the user's own avatar and name, a no-couple icon
        // in the partner slot, "-" as rank, a score of 0 and a 7 dp partner margin.
        if (rankItems.isNullOrEmpty()) {
            binding.layoutMyRank.coupleFemale.setOnClickListener {
                openUserProfile(ProfileModule.selfUserId)
            }
            binding.layoutMyRank.rankPostion.text = "-"
            binding.layoutMyRank.coupleMale.setImageUrl(ProfileModule.selfUserInfo?.url)
            binding.layoutMyRank.coupleNameMale.text = ProfileModule.selfUserInfo?.name
            hide(binding.layoutMyRank.coupleNameFemale)
            binding.layoutMyRank.coupleFemale.setActualImageResource(R.drawable.couple_rank_none_couple_ic)
            // This clears the listener set just above, so the placeholder partner slot ignores
            // taps.
            binding.layoutMyRank.coupleFemale.setOnClickListener(null)
            binding.layoutMyRank.coupleSweetValue.text = "0"
            val coupleLogoLp =
                binding.layoutMyRank.coupleFemale.layoutParams as ConstraintLayout.LayoutParams
            coupleLogoLp?.leftMargin = dpToPx(7)
            binding.layoutMyRank.coupleFemale.layoutParams = coupleLogoLp
        } else {
            // The first item fills the male slot and the second the female slot; either can be
            // missing, which leaves its image, name and tap target empty.
            val my: CoupleRankItemInfo? = rankItems.getOrNull(0)
            val rival: CoupleRankItemInfo? = rankItems.getOrNull(1)
            val mineRank = getMyRank(rankListResp)
            // getMyRank gives 0 when the user is not on the board, shown as "-".
            binding.layoutMyRank.rankPostion.text = if (mineRank == 0) "-" else mineRank.toString()

            binding.layoutMyRank.coupleMale.setImageUrl(my?.userInfo?.url)
            binding.layoutMyRank.coupleFemale.setImageUrl(rival?.userInfo?.url)
            binding.layoutMyRank.coupleFemale.setOnClickListener {
                openUserProfile(rival?.userInfo?.uid)
            }
            binding.layoutMyRank.coupleMale.setOnClickListener {
                openUserProfile(my?.userInfo?.uid)
            }
            binding.layoutMyRank.coupleNameMale.text = my?.userInfo?.name
            binding.layoutMyRank.coupleNameFemale.text = rival?.userInfo?.name
            binding.layoutMyRank.coupleNameFemale.visibility = View.VISIBLE
            hide(binding.layoutMyRank.liveMarkMale)
            hide(binding.layoutMyRank.liveMarkFemale)
            val svgaUrl = cpRankRes?.svgaUrl
            // True for a null or empty URL, which shows the static heart icon instead of the
            // animation.
            if (svgaUrl?.isEmpty() != false) {
                binding.layoutMyRank.coupleDiamond.setImageResource(R.drawable.couple_rank_ring_heart_ic)
            } else {
                binding.layoutMyRank.coupleDiamond.setUrl(svgaUrl)
                binding.layoutMyRank.coupleDiamond.startAnimation()
            }
            val coupleLogoLp =
                binding.layoutMyRank.coupleFemale.layoutParams as ConstraintLayout.LayoutParams
            // The partner avatar gets a 24 dp margin here and 7 dp in the placeholder case, and
            // the new params are set back on the view so the change takes effect.
            coupleLogoLp?.leftMargin = dpToPx(24)
            binding.layoutMyRank.coupleFemale.layoutParams = coupleLogoLp
            binding.layoutMyRank.coupleSweetValue.text = (cpRankRes?.score ?: 0).toString()
        }
    }

    /**
     * Rank is the 1-based position of the first entry whose uid text contains the user's own id as a whole number,
     * so a match at index 2 gives 3. Returns 0 for a missing, empty or non-matching board.
     */
    private fun getMyRank(rankListResp: RankListRes?): Int {
        rankListResp?.cpRankList?.let {
            if (it.isEmpty()) return 0
            // The lookarounds stop matches inside longer numbers: with an id of 12, "7,12" matches
            // but "123" and "412" do not.
            val selfIdPattern = Regex("(?<!\\d)${ProfileModule.selfUserId}(?!\\d)")
            for (index in it.indices) {
                if (it[index].uid?.let { uid -> selfIdPattern.containsMatchIn(uid) } == true) {
                    return index + 1
                }
            }
        }

        return 0
    }

    private fun setPageByType() {
        // Each call adds one more decoration, so this should run only once per view; initViews
        // calls it once.
        binding.rvCoupleRankList.addItemDecoration(SpaceItemDecoration(dpToPx(5)))
        when (time) {
            1 -> {
                // Time 1 uses the weekly background; time 3 uses the total background for type 4
                // and the wish background for any other type.
                binding.viewRankBottomBg.setBackgroundResource(R.drawable.couple_rank_weekly_list_bottom_bg)
            }
            3 -> {
                if(type == 4){
                    binding.viewRankBottomBg.setBackgroundResource(R.drawable.couple_rank_total_list_bottom_bg)
                }else{
                    binding.viewRankBottomBg.setBackgroundResource(R.drawable.couple_rank_wish_list_bottom_bg)
                }
            }
        }
    }

    private fun openUserProfile(uid: Long?) {
        // A missing uid, such as an empty rival slot, makes the tap do nothing.
        if (uid == null) return
        Router.build(requireActivity(), "/userProfile")
            .putExtra("extra_uid", uid).navigate()
    }
}
