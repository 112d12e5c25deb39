/*
 * Shows one leaderboard page: it reads time, type and area from its arguments, asks
 * RankListViewModel for the board and splits each result into a top-three header, a scrolling list
 * of the remaining entries and a pinned row for the current user. Filter changes come through
 * reloadDataByChangeTime, updateUIStyle and updateUIStyleByArea. Each of these stores the new
 * value first and reloads only once the view exists. User info missing from the header or the own
 * row is fetched per uid and written back onto the RankItem2 so later binds reuse it. The fragment
 * also acts as the row binder's listener, answering from its own type, range and last result.
 */
package com.lanlatix.alrivio.rank.ranklist

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.ext.isActive
import com.lanlatix.frame.commonui.fresco.NetworkImageView
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.frame.util.TimeUtils as StringFormat
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.rank.data.RankListErrorEmptyType
import com.lanlatix.alrivio.rank.ranklist.view.RankLiveMark
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.module.room.data.JoinRoomFrom
import com.lanlatix.alrivio.rank.R
import app.rank.binding.RankFragmentBinding as FragmentRankListBinding
import com.lanlatix.alrivio.rank.ranklist.viewmodel.RankListViewModel
import com.google.android.material.appbar.AppBarLayout
import app.toast2.Toaster
import app.view.ResourceUtils
import diff.DiffCallback
import diff.ListItemFactory
import dimen.ContextDpUtils
import com.lanlatix.frame.base.Resource
import rank.EmptyItem
import rank.RankItem2
import rank.RankListResult
import rank2.RankViewModelFactory
import decoration.SpacingItemDecoration2

class RankListFragment : BaseFragment(R.layout.fragment_rank_list), RankItemViewBinder.RankItemListener {

    private val binding by viewBinding(FragmentRankListBinding::bind)

    //榜单类型
    private var type: Int = 0

    //时间维度
    private var time: Int = 0

    /**
     * Area filter from the AREA argument; only 0 lets country flags show (see canShowCountryFlag).
     */
    private var range: Int = 0

    //所选时间
    private var selectedTimestamp: Long = System.currentTimeMillis()
    /**
     * Stays null until reloadDataByChangeTime sets it; it is passed as-is to loadRankList together
     * with selectedTimestamp, which starts at the fragment's creation time.
     */
    private var selectedBoardDate: String? = null

    /**
     * Replaced by each result's list; the avatar click handlers index into it, so positions 0 to 2
     * are the entries shown in the top-three header.
     */
    private var rankList: MutableList<RankItem2> = mutableListOf()
    /**
     * Holds only the entries after the top three, or a single EmptyItem when the board is empty.
     */
    private val listAdapter by lazy {
        MultiTypeListAdapter<DiffCallback>(ListItemFactory())
    }

    private val rankListViewModel by viewModels<RankListViewModel> { RankViewModelFactory() }

    /**
     * Kept so needShowDiamond can read isTypeOne; before the first result it is null, so coin
     * icons are used.
     */
    private var rankListResult: RankListResult? = null //榜单数据（用于拿diamond字段）

    override fun initViews() {
        parseIntent()
        // parseIntent must run first so that type and range are set before rows are bound and
        // styled.
        listAdapter.register(RankItem2::class.java, RankItemViewBinder(requireActivity()).setListener(this))
        listAdapter.register(EmptyItem::class.java, RankListEmptyViewBinder())
        val layoutManager = LinearLayoutManager(requireActivity())
        binding.rankList.layoutManager = layoutManager
        binding.rankList.adapter = listAdapter
        binding.rankList.addItemDecoration(SpacingItemDecoration2(ScreenUtils.dp2px(2.0f)))

        // Applies the colours for the argument type; false skips the reload that updateUIStyle
        // would otherwise start.
        updateUIStyle(type, false)
        // Pull-down refresh is switched off, but the listener still sends any refresh to loadData.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnRefreshListener {
            loadData()
        }

        // The own-row avatar is forced to a 44dp square, converted to pixels.
        val imageViewSize = ContextDpUtils.dp2px(requireContext(), 44)
        val layoutParams = binding.ivAvatar.layoutParams
        layoutParams.width = imageViewSize
        layoutParams.height = imageViewSize
        binding.ivAvatar.layoutParams = layoutParams

        binding.topThree.apply {
            ivAvatar1.setOnClickListener {
                // Each avatar checks the list size first, e.g. with two entries, tapping the third
                // avatar does nothing.
                if (rankList.isEmpty()) return@setOnClickListener
                onTopClick(rankList[0].roomId, rankList[0].uid)
            }
            ivAvatar2.setOnClickListener {
                if (rankList.size <= 1) return@setOnClickListener
                onTopClick(rankList[1].roomId, rankList[1].uid)
            }
            ivAvatar3.setOnClickListener {
                if (rankList.size <= 2) return@setOnClickListener
                onTopClick(rankList[2].roomId, rankList[2].uid)
            }
        }
    }

    /**
     * A nonzero roomId (the same test that shows the live mark) opens that room tagged as coming
     * from the rank list; otherwise the user's profile opens by uid.
     */
    private fun onTopClick(roomId: Long, uid: Long) {
        if (roomId != 0L) {
            Router.build(requireActivity(), "/room")
                .putParcelable("extra_enter_room_info", EnterRoomInfo(roomId, JoinRoomFrom.RANK_LIST.from))
                .navigate()
        } else {
            Router.build(requireActivity(), "/userProfile")
                .putLong("extra_uid", uid)
                .navigate()
        }
    }

    /**
     * With no arguments all three fields stay 0; a missing key also reads as 0 through getInt.
     */
    private fun parseIntent() {
        arguments?.let {
            time = it.getInt(TIME)
        }

        arguments?.let {
            type = it.getInt(TYPE)
        }

        arguments?.let {
            range = it.getInt(AREA)
        }
    }

    override fun observeViewModel() {
        // Every emission rebinds the whole page, then scrolls back to the first row 200 ms later;
        // onViewCreated removes the pending runnable when the view is destroyed.
        rankListViewModel.rankListLiveData.observe(viewLifecycleOwner) {
            resultGetRankList(it)
            binding.rankList.postDelayed(scrollTopRunnable, 200)
        }
    }

    /**
     * Example: with 5 entries the header gets entries 0 to 2 and the list gets 3 and 4; with 2
     * entries the header shows both, clears its third slot, and the list is emptied.
     */
    private fun resultGetRankList(result: RankListResult) {
        binding.refreshLayout.finishRefresh()
        rankListResult = result
        rankList = result.rankList
        val dateStr = ResourceUtils.getString(R.string.rank_activity_end_time, StringFormat.formatTime(result.endTime))
        binding.topThree.tvEndTime.text = dateStr

        val size = result.rankList.size
        if (size <= 3) {
            updateTopThreeItems(result.rankList)
            listAdapter.submitList(mutableListOf())
        } else {
            updateTopThreeItems(result.rankList.subList(0, 3))
            listAdapter.submitList(result.rankList.subList(3, size))
        }
        updateMineItem(result.mineRankInfo)
        // When the result is not enabled, an empty list shows the empty item and stops here; a
        // non-empty one is still shown but with a network error toast.
        if (!result.isEnabled) {
            if (result.rankList.isNullOrEmpty()) {
                showEmpty()
                return
            } else {
                Toaster.toastResource(com.lanlatix.alrivio.R.string.common_net_error)
            }
        }

        // Any empty result ends with the empty item, whether or not it was enabled.
        if (size <= 0) {
            showEmpty()
        }
    }

    private fun showError() {
        val list = mutableListOf<DiffCallback>()
        list.add(EmptyItem(RankListErrorEmptyType.NetError))
        listAdapter.submitList(list)
    }

    /**
     * Replaces the list rows with a single ListEmpty item; the header has already been cleared by
     * updateTopThreeItems.
     */
    private fun showEmpty() {
        val list = mutableListOf<DiffCallback>()
        list.add(EmptyItem(RankListErrorEmptyType.ListEmpty))
        listAdapter.submitList(list)
    }

    /**
     * Every filter setter ends here, so all five fields must hold the wanted values before the
     * call.
     */
    override fun loadData() {
        rankListViewModel.loadRankList(range, type, time, selectedTimestamp, selectedBoardDate)
    }

    /**
     * The date is stored even before the view exists, so the first later loadData uses it.
     */
    fun reloadDataByChangeTime(timestamp: Long, yymmddStr: String) {
        selectedTimestamp = timestamp
        selectedBoardDate = yymmddStr
        if (isViewCreated()) {
            loadData()
        }
    }

    /**
     * type is stored before the view check so showItemType already answers with it;
     * notifyDataSetChanged rebinds rows because the binder reads that type.
     */
    fun updateUIStyle(t: Int, isRefresh: Boolean = true) {
        type = t
        if (!isViewCreated()) {
            return
        }
        binding.myRankBg.setBackgroundResource(getDrawableForType(t))
        binding.rankList.setBackgroundColor(ResourceUtils.getColor(getBgforType(t)))
        binding.topThree.bottomBg.setBackgroundResource(getBottomDrawableForType(t))
        listAdapter.notifyDataSetChanged()

        if (isRefresh) {
            loadData()
        }
    }

    /**
     * As with updateUIStyle, range is stored first; it also decides flag visibility on the next
     * bind.
     */
    fun updateUIStyleByArea(r: Int) {
        this.range = r
        if (!isViewCreated()) {
            return
        }
        loadData()
    }

    /**
     * 更新昵称、头像
     *
     * @param info 暂存的用户数据
     * @param imageView 需要更新的头像的View
     * @param name 需要更新的名字的View
     */
    fun updateItemUserInfo(info: UserInfo?, imageView: NetworkImageView, name: TextView) {
        // A null info changes nothing; an empty url falls back to the default avatar.
        info?.let { userInfo ->
            name.text = userInfo.name
            if (userInfo.url.isEmpty()) {
                val res = com.lanlatix.alrivio.R.drawable.common_default_avatar_ic
                imageView.setActualImageResource(res)
            } else {
                imageView.setImageUrl(userInfo.url)
            }
        }
    }

    /**
     * 绑定我的信息
     *
     * @param rankItem 榜单里的用户数据
     */
    private fun updateMineItem(rankItem: RankItem2?) {
        // When the result has no own entry, a placeholder RankItem2 is built for the logged-in
        // uid.
        val myRankInfo = rankItem ?: RankItem2(AccountModule.getUid(), 0)

        if (!canShowCountryFlag()) {
            binding.ivNationalFlag.visibility = View.GONE
        } else {
            binding.ivNationalFlag.visibility = View.VISIBLE
            binding.ivNationalFlag.setImageUrl(myRankInfo.flagUrl)
        }

        // Ranks below 10 get a leading zero: 7 gives "07", 12 gives "12"; 0 or less shows the
        // no-ranking text.
        val rank = if (myRankInfo.rank > 0) {
            if (myRankInfo.rank < 10) {
                "0${myRankInfo.rank}"
            } else {
                myRankInfo.rank.toString()
            }
        } else {
            ResourceUtils.getString(R.string.rank_no_ranking)
        }
        binding.rank.text = rank

        binding.value.setCompoundDrawablesWithIntrinsicBounds(
            if (needShowDiamond()) R.drawable.rank_diamond_ic else R.drawable.rank_coin_ic,
            0,
            0,
            0
        )
        binding.value.text = myRankInfo.score.toString()

        if (myRankInfo.userInfo != null) {
            updateItemUserInfo(myRankInfo.userInfo, binding.ivAvatar, binding.tvNickname)
        } else {
            // The reply is asynchronous: isActive stops it touching a gone view, and a reply for
            // another uid is ignored; a match is cached on the item.
            getRankItemUserInfo(myRankInfo.uid) {
                if (!isActive()) return@getRankItemUserInfo
                if (it.uid.equals(myRankInfo.uid)) {
                    myRankInfo.userInfo = it
                    updateItemUserInfo(it, binding.ivAvatar, binding.tvNickname)
                }
            }
        }
    }

    /**
     * 绑定top3
     *
     * @param rankItem top3内容
     * @param imageView 头像
     * @param name 名字
     * @param value 财富值
     * @param flag 国旗
     * @param liveState 直播标记
     */
    private fun updateTopItem(
        rankItem: RankItem2?,
        imageView: NetworkImageView,
        name: TextView,
        value: TextView,
        flag: NetworkImageView,
        liveState: RankLiveMark
    ) {
        // The tag marks which item this slot currently shows; a late user-info reply is applied
        // only if the tag is still that same object, so a rebind to a new result drops the old
        // reply.
        imageView.tag = rankItem
        // A missing entry empties the slot: no name, no image, and value, flag and live mark
        // hidden.
        if (rankItem == null) {
            name.text = ""
            imageView.setImageUrl(null)
            value.visibility = View.INVISIBLE
            flag.visibility = View.INVISIBLE
            liveState.setVisibility(View.GONE)
        } else {
            value.visibility = View.VISIBLE
            if (!canShowCountryFlag()) {
                flag.visibility = View.GONE
            } else {
                flag.visibility = View.VISIBLE
                flag.setImageUrl(rankItem.flagUrl)
            }
            value.setCompoundDrawablesWithIntrinsicBounds(
                if (needShowDiamond()) R.drawable.rank_diamond_ic else R.drawable.rank_coin_ic,
                0,
                0,
                0
            )
            value.text = rankItem.score.toString()
            if (rankItem.userInfo != null) {
                updateItemUserInfo(rankItem.userInfo, imageView, name)
            } else {
                getRankItemUserInfo(rankItem.uid) {
                    if (it.uid.equals(rankItem.uid) && imageView.tag === rankItem) {
                        rankItem.userInfo = it
                        updateItemUserInfo(it, imageView, name)
                    }
                }
            }
            // The live mark follows the same rule as onTopClick: shown only for a nonzero roomId.
            if (rankItem.roomId == 0L) {
                liveState.setVisibility(View.GONE)
            } else {
                liveState.setVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * 绑定top3
     */
    private fun updateTopThreeItems(rankList: MutableList<RankItem2>){
        // Slots past the list's end get null, which updateTopItem turns into an empty slot.
        val size = rankList.size
        val first = if (size > 0) rankList[0] else null
        val second = if (size > 1) rankList[1] else null
        val third = if (size > 2) rankList[2] else null

        updateTopItem(
            first,
            binding.topThree.ivAvatar1,
            binding.topThree.tvNickname1,
            binding.topThree.tvValue1,
            binding.topThree.ivNationalFlag1,
            binding.topThree.liveMark1,
        )
        updateTopItem(
            second,
            binding.topThree.ivAvatar2,
            binding.topThree.tvNickname2,
            binding.topThree.tvValue2,
            binding.topThree.ivNationalFlag2,
            binding.topThree.liveMark2,
        )
        updateTopItem(
            third,
            binding.topThree.ivAvatar3,
            binding.topThree.tvNickname3,
            binding.topThree.tvValue3,
            binding.topThree.ivNationalFlag3,
            binding.topThree.liveMark3,
        )
    }

    /**
     * Rank item需要根据ranking数据对userInfo赋值时
     *
     * @param uid 需要更新userInfo的uid
     * @param callback 返回uid对应的userInfo
     */
    override fun getRankItemUserInfo(uid: Long, callback: (userInfo: UserInfo) -> Unit) {
        // The observation is tied to viewLifecycleOwner, so it ends with the view; only Success
        // reaches the callback, and each call starts a new observation.
        val liveData = rankListViewModel.getUserInfo(uid)
        liveData.observe(viewLifecycleOwner) {
            if (it is Resource.Success) {
                callback(it.data)
            }
        }
    }

    /**
     * Does nothing if the fragment is not active; otherwise it first resets the app bar's offset
     * to 0, then reports scroll as a fraction, e.g. offset -60 with a total range of 120 gives
     * 0.5.
     */
    fun setOnAppBarScrollChangeListener(onScrollChange: (alpha: Float) -> Unit) {
        if (!isActive()) return
        val appBarLayout: AppBarLayout = binding.appBarLayout
        val params = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior
        if (behavior is AppBarLayout.Behavior) {
            val appBarLayoutBehavior = behavior
            if (0 != appBarLayoutBehavior.topAndBottomOffset) {
                appBarLayoutBehavior.topAndBottomOffset = 0
            }
        }

        appBarLayout.addOnOffsetChangedListener { appBarLayout1, verticalOffset ->
            val distance = kotlin.math.abs(verticalOffset)
            val totalScrollRange = appBarLayout1.totalScrollRange
            onScrollChange((distance.toFloat() / totalScrollRange.toFloat()))
        }
    }

    /**
     * Any type other than 0, 1 or 2 gets the type 0 colour, as in the two drawable lookups below.
     */
    private fun getBgforType(t: Int): Int {
        return when (t) {
            0 -> R.color.color_02291a
            1 -> R.color.color_26010d
            2 -> R.color.color_01142e
            else -> R.color.color_02291a
        }
    }
    /**
     * Type 1 maps to the type_3 drawable and type 2 to type_2.
     */
    private fun getDrawableForType(t: Int): Int {
        return when (t) {
            0 -> R.drawable.rank_my_rank_type_1
            1 -> R.drawable.rank_my_rank_type_3
            2 -> R.drawable.rank_my_rank_type_2
            else -> R.drawable.rank_my_rank_type_1
        }
    }

    private fun getBottomDrawableForType(t: Int): Int {
        return when (t) {
            0 -> R.drawable.rank_base_bottom_party
            1 -> R.drawable.rank_base_bottom_gift
            2 -> R.drawable.rank_base_bottom_star
            else -> R.drawable.rank_base_bottom_party
        }
    }



    /**
     * fragment生命周期
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Removing scrollTopRunnable at view destruction stops a scroll posted by observeViewModel
        // from running afterwards.
        viewLifecycleOwner.lifecycle.addObserver(
            object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy(owner: LifecycleOwner) {
                    binding.rankList.removeCallbacks(scrollTopRunnable)
                }
            }
        )
    }

    /**
     * rankItemListener
     */
    override fun showItemType(): Int {
        return type
    }

    override fun canShowCountryFlag(): Boolean {
        return range == 0
    }

    /**
     * Diamonds show only when the latest result has isTypeOne; before any result this is false.
     */
    override fun needShowDiamond(): Boolean {
        return rankListResult?.isTypeOne ?: false
    }

    /**
     * Checks isActive first so a late post does not touch the binding.
     */
    private val scrollTopRunnable = Runnable {
        if (!isActive()) return@Runnable
        binding.rankList.scrollToPosition(0)
    }

    companion object {
        private const val TIME = "time_type"
        private const val TYPE = "type"
        private const val AREA = "area"

        /**
         * Stores the three values under the keys parseIntent reads back.
         */
        fun newInstance(timeType: Int, rankType: Int, area: Int): RankListFragment {
            val fragment = RankListFragment()
            val bundle = Bundle()
            bundle.putInt(TIME, timeType)
            bundle.putInt(TYPE, rankType)
            bundle.putInt(AREA, area)
            fragment.arguments = bundle
            return fragment
        }
    }
}
