/*
 * Shows a ranking board: the first three entries go to a podium header with looping frame
 * animations, the rest go to a RecyclerView, and the current user's own rank goes to a bottom bar.
 * onCreate reads the newInstance arguments into time, type and range. initViews registers the row
 * binders and applies the style, and loadData asks RankListViewModel for the list using those
 * values plus the selected timestamp and board date. Each emission observed in observeViewModel
 * goes through resultGetRankList, which splits the list, fills the header and the own-rank bar,
 * then scrolls to the top 200 ms later. Hosts change the date, area or type through public methods
 * that store the value and reload only once the view exists.
 */
package com.lanlatix.alrivio.rank.ranklist

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import anim.AnimResources
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.ext.isActive as isFragmentActive
import com.lanlatix.frame.commonui.fresco.NetworkImageView
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.setVerticalGradient
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.entereffect.entereffect.EnterEffectModule
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.rank.R
import app.rank.binding.RankFragmentBinding as FragmentRankListBinding
import com.lanlatix.alrivio.rank.ranklist.viewmodel.RankListViewModel
import com.google.android.material.appbar.AppBarLayout
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.fastLazy as lazyonce
import decoration.SpacingItemDecoration2
import diff.ListItemFactory as DiffCallback
import diff.DiffCallback as ListItem
import dimen.ContextDpUtils
import app.download.types.DefaultResType
import java.io.File
import rank.EmptyItem
import rank.RankItem2 as RankItem
import com.lanlatix.alrivio.module.rank.data.RankListErrorEmptyType
import rank.RankListResult
import rank2.RankViewModelFactory
import app.view.ResourceUtils

/**
 * 排行榜列表fragment
 */
class BillionaireRankListFragment : BaseFragment(R.layout.fragment_rank_list), BillionaireRankItemViewBinder.BillionaireRankItemListener {

    //解析数据
    private var time = 0
    /**
     * Type 8 takes the branch in updateUIStyle that shows tlLayout2 and plays the three podium
     * animations; any other value shows tlLayout1 and stops them.
     */
    private var type = 8
    /**
     * Filled from the "area" argument; canShowCountryFlag returns true only while this is 0.
     */
    private var range = 0

    //加载后的数据列表
    private var selectedTimestamp: Long = System.currentTimeMillis()
    /**
     * Stays null until reloadDataByChangeTime sets it; it is passed to loadRankList together with
     * selectedTimestamp.
     */
    private var selectedBoardDate: String? = null
    /**
     * Full list from the last result, top three included, so podium click handlers can index
     * positions 0 to 2 directly.
     */
    private var rankList: List<RankItem> = mutableListOf()

    private val binding: FragmentRankListBinding by viewBinding(FragmentRankListBinding::bind)
    /**
     * Last result received; needShowDiamond reads it to choose between the diamond and coin icons.
     */
    private var rankListResult: RankListResult? = null

    /**
     * May yield null, in which case playAni does nothing and no podium animation plays.
     */
    private val effectViewModel by lazyonce {
        EnterEffectModule.obtainEffectViewModel(this)
    }

    /**
     * Opens the profile route for the clicked podium user.
     */
    private fun onTopClick(uid: Long) {
        Router.build(requireActivity(), "/userProfile")
            .putExtra("extra_uid", uid)
            .start()
    }

    private val listAdapter by lazy { MultiTypeListAdapter<ListItem>(DiffCallback()) }

    companion object {

        /**
         * The keys written here must match the ones read in parseIntent.
         */
        fun newInstance(time: Int, type: Int, area: Int): BillionaireRankListFragment {
            val fragment = BillionaireRankListFragment()
            fragment.arguments = Bundle().apply {
                putInt("time_type", time)
                putInt("type", type)
                putInt("area", area)
            }
            return fragment
        }
    }

    /**
     * Bundle.getInt returns 0 for a missing key, so each let is skipped only when arguments is
     * null; a missing "type" key sets type to 0 rather than keeping 8.
     */
    private fun parseIntent() {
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

    private val rankListViewModel by viewModels<RankListViewModel> {
        RankViewModelFactory()
    }

    override fun initViews() {
        // Only RankItem and EmptyItem rows are registered, so the adapter can render only these
        // two kinds of item.
        listAdapter.register(RankItem::class.java, BillionaireRankItemViewBinder(requireActivity()).setListener(this))
        listAdapter.register(EmptyItem::class.java, RankListEmptyViewBinder())
        binding.rankList.layoutManager = LinearLayoutManager(requireActivity())
        binding.rankList.adapter = listAdapter
        binding.rankList.addItemDecoration(SpacingItemDecoration2(ScreenUtils.dp2px(9f)))
        // Passes false so styling here does not start a second load.
        updateUIStyle(type, false)

        // Pull-to-refresh is turned off; the listener only fires if refresh is enabled again, and
        // resultGetRankList calls finishRefresh on every result.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnRefreshListener {
            loadData()
        }
        // Forces the own-rank avatar to 44 dp square.
        val size = ContextDpUtils.dp2px(requireContext(), 44)
        binding.ivAvatar.layoutParams = binding.ivAvatar.layoutParams.apply {
            width = size
            height = size
        }
        // The size guards stop out-of-range access when fewer than three users are ranked, e.g.
        // with two entries a tap on the third avatar does nothing.
        binding.billionaireTopThree.ivAvatar1.setOnClickListener {
            if (rankList.isEmpty()) return@setOnClickListener
            onTopClick(rankList[0].uid)
        }
        binding.billionaireTopThree.ivAvatar2.setOnClickListener {
            if (rankList.size <= 1) return@setOnClickListener
            onTopClick(rankList[1].uid)
        }
        binding.billionaireTopThree.ivAvatar3.setOnClickListener {
            if (rankList.size <= 2) return@setOnClickListener
            onTopClick(rankList[2].uid)
        }
    }

    override fun loadData() {
        rankListViewModel.loadRankList(range, type, time, selectedTimestamp, selectedBoardDate)
    }

    fun needShowDiamond(): Boolean {
        // False both before any result arrives and when isTypeOne is not true.
        return rankListResult?.isTypeOne == true
    }

    override fun observeViewModel() {
        rankListViewModel.rankListLiveData.observe(viewLifecycleOwner, {
            resultGetRankList(it)
            // The scroll is delayed so the adapter can apply the new items first; every emission
            // schedules another runnable.
            binding.rankList.postDelayed(scrollTopRunnable, 200)
        })
    }

    private val scrollTopRunnable = Runnable {
        // Runs after a delay, so it checks that the fragment is still active before touching the
        // binding.
        if (isFragmentActive().not()) return@Runnable
        binding.rankList.scrollToPosition(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parseIntent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Removes any pending scroll when the view lifecycle is destroyed, so the runnable cannot
        // reach the binding after the view is gone.
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy(owner: LifecycleOwner) {
                binding.rankList.removeCallbacks(scrollTopRunnable)
            }
        })
    }

    /**
     * Values are kept even before the view exists, so a later loadData still sends the chosen
     * date.
     */
    fun reloadDataByChangeTime(selectedTimestamp: Long, yymmddStr: String) {
        this.selectedTimestamp = selectedTimestamp
        selectedBoardDate = yymmddStr
        if (isViewCreated().not()) {
            return
        }
        loadData()
    }

    /**
     * For 5 entries, items 0 to 2 fill the podium and items 3 and 4 go to the list; for 2 entries,
     * the podium shows two users with the third slot cleared and the list is emptied. In both
     * branches of the check below, an empty result ends with a single EmptyItem placeholder.
     */
    private fun resultGetRankList(rankListResult: RankListResult) {
        binding.refreshLayout.finishRefresh()
        this.rankListResult = rankListResult
        rankList = rankListResult.rankList
        // The result's endTime is formatted into the activity end-time label.
        val sdateStart = TimeUtils.formatDate(rankListResult.endTime)
        binding.billionaireTopThree.tvBillionaireActivityTime.text = ResourceUtils.getString(R.string.rank_activity_end_time, sdateStart)
        val dataLsize = rankListResult.rankList.size
        if (dataLsize <= 3) {
            updateTopThreeItems(rankListResult.rankList)
            listAdapter.setItems(mutableListOf())
        } else {
            val top = rankListResult.rankList.subList(0, 3)
            updateTopThreeItems(top)
            listAdapter.setItems(rankListResult.rankList.subList(3, dataLsize))
        }
        updateMineItem(rankListResult.mineRankInfo)
        if (rankListResult.isEnabled || rankListResult.rankList?.isNotEmpty() == true) {
            if (dataLsize <= 0) {
                listAdapter.submitList(listOf(EmptyItem(RankListErrorEmptyType.ListEmpty)))
            }
        } else {
            listAdapter.submitList(listOf(EmptyItem(RankListErrorEmptyType.ListEmpty)))
        }
    }

    /**
     * Registers only once: later calls are ignored while a callback is stored. It first resets the
     * AppBar offset to 0 so the ratio starts at 0, then reports abs(offset) divided by
     * totalScrollRange, e.g. offset -150 with range 300 gives 0.5.
     */
    fun setOnAppBarScrollChangeListener(onScrollChange: (Float) -> Unit) {
        if (!isFragmentActive()) return
        if (this.fragmentOnScrollChange == null) {
            this.fragmentOnScrollChange = onScrollChange
            val params = binding.appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
            val behaviour = params.behavior as? AppBarLayout.Behavior
            behaviour?.let {
                if (it.topAndBottomOffset != 0) it.topAndBottomOffset = 0
            }
            binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                onScrollChange(kotlin.math.abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange)
            })
        }
    }

    /**
     * Called when leaving type 8 so the three podium animations stop playing.
     */
    private fun stopAllAnimations() {
        // binding 可能尚未初始化
        if (view == null) return

        binding.billionaireTopThree.animViewAvatarFrame1.stopPlay()
        binding.billionaireTopThree.animViewAvatarFrame2.stopPlay()
        binding.billionaireTopThree.animViewAvatarFrame3.stopPlay()
    }

    /**
     * Non-null once setOnAppBarScrollChangeListener has registered, which blocks any further
     * registration.
     */
    private var fragmentOnScrollChange: ((Float) -> Unit)? = null

    fun showItemType(): Int {
        return type
    }

    /**
     * Stores the new area first, so canShowCountryFlag and the next request both use it.
     */
    fun updateUIStyleByArea(range: Int) {
        this.range = range
        if (isViewCreated().not()) return
        loadData()
    }

    /**
     * Always applies the own-rank background. Type 8 makes the list transparent and starts the
     * three downloads and animations; other types switch layouts, stop the animations and give the
     * list a solid color. notifyDataSetChanged rebinds every row, and isLoadData controls whether
     * a request follows.
     */
    fun updateUIStyle(type: Int, isLoadData: Boolean = true) {
        this.type = type
        if (isViewCreated().not()) return
        binding.myRankBg.setBackgroundResource(R.drawable.rank_my_billionaire_item_bg)
        if (type == 8) {
            binding.rankList.setBackgroundResource(com.lanlatix.alrivio.R.color.transparent)
            binding.tlLayout1.hide()
            binding.tlLayout2.show()
            playAni(1, AnimResources.frame1Path())
            playAni(2, AnimResources.frame2Path())
            playAni(3, AnimResources.frame3Path())
        } else {
            binding.tlLayout1.show()
            binding.tlLayout2.hide()
            stopAllAnimations()
        }
        if (type != 8) binding.rankList.setBackgroundColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FF50190D))
        listAdapter.notifyDataSetChanged()
        if (isLoadData) {
            loadData()
        }
    }

    /**
     * Requests the animation file at HIGH priority and observes it for the view lifecycle. An
     * empty or null path is ignored, as is a frameId outside 1 to 3. On start the loop count is
     * set to Int.MAX_VALUE, so the clip keeps repeating until stopAllAnimations.
     */
    private fun playAni(frameId: Int, resKey: String) {
        val file = effectViewModel?.downloadFile(resKey, TaskPriority.HIGH, DefaultResType())
        file?.observe(viewLifecycleOwner) {
            val path = it?.use()
            if (path.isNullOrEmpty()) {
                return@observe
            }
            val animView = when (frameId) {
                1 -> binding.billionaireTopThree.animViewAvatarFrame1
                2 -> binding.billionaireTopThree.animViewAvatarFrame2
                3 -> binding.billionaireTopThree.animViewAvatarFrame3
                else -> return@observe
            }
            animView.setAnimListener(object : IAnimListener {
                override fun onVideoStart() {
                    animView.setLoop(Int.MAX_VALUE)
                }

                override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
                }

                override fun onVideoComplete() {
                }

                override fun onVideoDestroy() {
                }

                override fun onFailed(errorType: Int, errorMsg: String?) {
                }
            })
            animView.startPlay(File(path))
        }
    }

    /**
     * With no own-rank info, a placeholder item is built from the account uid so the bar still
     * shows the user. Rank 7 is shown as "07", 12 as "12", and 0 or below shows the no-ranking
     * string.
     */
    private fun updateMineItem(mineInfo: RankItem?) {
        val info = mineInfo ?: RankItem(AccountModule.getUid(), 0)
        binding.rank.setVerticalGradient(
            listOf(
                ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_B3FFF864),
                ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFF9600)
            ),
            listOf(0f, 1f)
        )

        if (canShowCountryFlag().not()) {
            binding.ivNationalFlag.isGone = true
        } else {
            binding.ivNationalFlag.isGone = false
            binding.ivNationalFlag.setImageUrl(info.flagUrl)
        }
        binding.rank.text = if (info.rank > 0) {
            if (info.rank < 10) "0${info.rank}" else "${info.rank}"
        } else {
            ResourceUtils.getString(R.string.rank_no_ranking)
        }
        binding.value.setCompoundDrawablesWithIntrinsicBounds(
            if (needShowDiamond()) R.drawable.rank_diamond_ic else R.drawable.rank_coin_ic,
            0, 0, 0
        )
        binding.value.text = "${info.score}"
        // Uses cached user info when the item has it; otherwise it fetches by uid, and the
        // callback applies the result only while the fragment is active and the uid matches,
        // storing it on the item for reuse.
        info.userInfo?.let {
            updateItemUserInfo(it, binding.ivAvatar, binding.tvNickname)
        } ?: getRankItemUserInfo(info.uid) { userInfo ->
            if (isFragmentActive().not()) return@getRankItemUserInfo
            if (userInfo.uid == info.uid) {
                info.userInfo = userInfo
                updateItemUserInfo(userInfo, binding.ivAvatar, binding.tvNickname)
            }
        }
    }

    /**
     * The avatar tag records which item the slot shows, so a late user-info reply can be matched
     * to it. A null item clears the slot; value and flag become invisible rather than gone, so the
     * podium layout keeps its space.
     */
    private fun updateTopItem(
        topItem: RankItem?,
        avatarView: NetworkImageView,
        nickname: TextView,
        value: TextView,
        nationalFlagView: NetworkImageView,
    ) {
        avatarView.tag = topItem
        if (topItem == null) {
            nickname.text = ""
            avatarView.setImageUrl(null)
            value.isInvisible = true
            nationalFlagView.isInvisible = true
            return
        }
        value.isVisible = true
        value.text = "${topItem.score}"
        if (canShowCountryFlag().not()) {
            nationalFlagView.isGone = true
        } else {
            nationalFlagView.isVisible = true
            nationalFlagView.setImageUrl(topItem.flagUrl)
        }
        value.setCompoundDrawablesWithIntrinsicBounds(
            if (needShowDiamond()) R.drawable.rank_diamond_ic else R.drawable.rank_coin_ic,
            0, 0, 0
        )
        topItem.userInfo?.let {
            updateItemUserInfo(it, avatarView, nickname)
        } ?: getRankItemUserInfo(topItem.uid) { userInfo ->
            if (userInfo.uid == topItem.uid && avatarView.tag === topItem) {
                topItem.userInfo = userInfo
                updateItemUserInfo(userInfo, avatarView, nickname)
            }
        }
    }

    /**
     * A null userInfo leaves both views unchanged; an empty avatar url falls back to the default
     * avatar drawable.
     */
    internal fun updateItemUserInfo(userInfo: UserInfo?, avatarView: NetworkImageView, nicknameView: TextView) {
        userInfo?.let {
            nicknameView.text = userInfo.name
            if (it.url.isEmpty()) {
                avatarView.setActualImageResource(com.lanlatix.alrivio.R.drawable.common_default_avatar_ic)
            } else {
                avatarView.setImageUrl(userInfo.url)
            }
        }
    }

    /**
     * Positions beyond the list size are passed as null, so their podium slots are cleared.
     */
    private fun updateTopThreeItems(topThree: List<RankItem>) {
        val topSize = topThree.size
        val top1 = if (topSize > 0) topThree[0] else null
        val top2 = if (topSize > 1) topThree[1] else null
        val top3 = if (topSize > 2) topThree[2] else null
        updateTopItem(top1, binding.billionaireTopThree.ivAvatar1, binding.billionaireTopThree.tvNickname1, binding.billionaireTopThree.tvValue1, binding.billionaireTopThree.ivNationalFlag1)
        updateTopItem(top2, binding.billionaireTopThree.ivAvatar2, binding.billionaireTopThree.tvNickname2, binding.billionaireTopThree.tvValue2, binding.billionaireTopThree.ivNationalFlag2)
        updateTopItem(top3, binding.billionaireTopThree.ivAvatar3, binding.billionaireTopThree.tvNickname3, binding.billionaireTopThree.tvValue3, binding.billionaireTopThree.ivNationalFlag3)
    }

    /**
     * Country flags are shown only for area 0.
     */
    override fun canShowCountryFlag(): Boolean {
        return range == 0
    }

    /**
     * Only a Success result reaches the callback; other states are ignored. Each call adds a new
     * observer tied to the view lifecycle.
     */
    override fun getRankItemUserInfo(uid: Long, callback: (UserInfo) -> Unit) {
        rankListViewModel.getUserInfo(uid).observe(viewLifecycleOwner) {
            if (it is Resource.Success) {
                callback(it.data)
            }
        }
    }
}
