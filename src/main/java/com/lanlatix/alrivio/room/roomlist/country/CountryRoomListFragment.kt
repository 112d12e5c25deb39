/*
 * Shows a two-column grid of rooms for one country code, where an empty code is the all tab.
 * Pull-to-refresh calls refreshData or loadMoreData, and each sets isRefresh before it asks
 * PopularRoomListViewModel.loadRoomList for a page. The countryRoomList observer drops results for
 * other codes and uses isRefresh to replace or append roomListData before submitting it to the
 * MultiTypeListAdapter. The parent fragment's PopularRoomListSecondaryViewModel receives country
 * lists and can ask this tab to refresh through popularCountryCode. On the all tab, remaining
 * match times from the chat match store are written into the chat match item.
 */
package com.lanlatix.alrivio.room.roomlist.country

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.log.Logger as AppLog
import app.room.binding.RoomListBinding2 as FragmentCountryRoomListBinding
import app.toast2.Toaster
import app.view.ResourceUtils
import com.lanlatix.alrivio.commonui.ext.isAlive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.module.message.MessageModule
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.module.room.data.JoinRoomFrom
import com.lanlatix.alrivio.module.room.data.RoomDataMarker
import com.lanlatix.alrivio.module.room.data.RoomListItemData
import com.lanlatix.alrivio.module.room.data.WPRoomInfo
import com.lanlatix.alrivio.room.roomlist.ChatMatchClickListener
import com.lanlatix.alrivio.room.roomlist.RoomListAdapter
import com.lanlatix.alrivio.room.roomlist.RoomListBannerAdapter
import com.lanlatix.alrivio.room.roomlist.RoomListBannerData
import com.lanlatix.alrivio.room.roomlist.RoomListChatMatchAdapter
import com.lanlatix.alrivio.room.roomlist.RoomListChatMatchData
import com.lanlatix.alrivio.room.roomlist.RoomListEmptyErrorViewBinder
import com.lanlatix.alrivio.room.roomlist.RoomListErrorEmptyData
import com.lanlatix.alrivio.room.roomlist.RoomListErrorEmptyType
import com.lanlatix.alrivio.room.roomlist.RoomListUserBannersViewBinder
import com.lanlatix.alrivio.room.roomlist.UserBannersItem
import com.lanlatix.alrivio.room.roomlist.viewmodel.PopularRoomListSecondaryViewModel
import com.lanlatix.alrivio.room.roomlist.viewmodel.PopularRoomListViewModel
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import diff.DiffCallback
import diff.ListItemFactory
import com.lanlatix.alrivio.message.match.viewmodel.ChatMatchViewModel
import factory.NestedScrollViewModelFactory
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.lazyInit
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import scroll.NestedScrollViewModel

class CountryRoomListFragment : BaseFragment(com.lanlatix.alrivio.room.R.layout.fragment_country_room_list), RoomListAdapter.RoomClickCallback, ChatMatchClickListener {
    private val binding: FragmentCountryRoomListBinding by viewBinding(FragmentCountryRoomListBinding::bind)
    /**
     * Scoped to the parent fragment, so every country tab under one parent shares this instance.
     */
    private val roomListViewModel by viewModels<PopularRoomListSecondaryViewModel>(ownerProducer = { requireParentFragment() }, factoryProducer = { ViewModelFactory() })
    /**
     * Scoped to this fragment, so each tab has its own paging state.
     */
    private val countryRoomListViewModel by viewModels<PopularRoomListViewModel>(factoryProducer = { ViewModelFactory() })
    /**
     * Declared nullable, and every use goes through a safe call, so nothing happens when the store
     * gives no view model.
     */
    private val chatMatchViewModel: ChatMatchViewModel? by lazyInit { MessageModule.getMessageStore(requireActivity()) }
    /**
     * Parent-scoped; the list's RecyclerView is attached to it in onResume.
     */
    private val nestedScrollViewModel by viewModels<NestedScrollViewModel>(ownerProducer = { requireParentFragment() }, factoryProducer = { NestedScrollViewModelFactory() })
    private val listAdapter by lazyInit {
        MultiTypeListAdapter(ListItemFactory())
    }
    private val gridLayoutManager by lazyInit {
        GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
    }
    /**
     * A single flag set just before each load and read when the result arrives, so it decides how
     * the next result is treated.
     */
    private var isRefresh = false
    /**
     * Set from outside; null is sent to loadRoomList as an empty code, but isAllTab returns false
     * for null.
     */
    var countryCode: String? = ""
    /**
     * Replaced on refresh, appended on load more, and cleared whenever the empty or error
     * placeholder is shown.
     */
    private var roomListData = mutableListOf<RoomDataMarker>()

    // The chat match entry is only looked for among the first 20 items.
    private fun findChatMatch(): Pair<Int, RoomListChatMatchData>? {
        if (roomListData.isEmpty()) {
            return null
        }
        // With 5 items the scan covers 5; with 50 it stops at 20.
        val count = 20.coerceAtMost(roomListData.size)
        for (i in 0 until count) {
            val item = roomListData[i]
            if (item is RoomListChatMatchData) {
                return Pair(i, item)
            }
        }
        return null
    }

    private fun isAllTab(): Boolean {
        // Only an exact empty string counts as the all tab.
        return countryCode == ""
    }

    private fun loadMoreData() {
        isRefresh = false
        countryRoomListViewModel.loadRoomList(isRefresh, countryCode ?: "")
    }

    private fun refreshData() {
        isRefresh = true
        AppLog.d("tag_time_room_list", "CountryRoomListFragment, refreshData")
        countryRoomListViewModel.loadRoomList(isRefresh, countryCode ?: "")
        // Match times are fetched only on the all tab, the one tab that observes them.
        if (isAllTab()) {
            chatMatchViewModel?.getRemainMatchTimes()
        }
    }

    private fun showEmpty() {
        // Clearing the list means a later failure shows the error page instead of a toast.
        roomListData.clear()
        val displayList = mutableListOf<DiffCallback>()
        // The placeholder gets half the screen width, e.g. 540 on a 1080 px screen.
        displayList.add(RoomListErrorEmptyData(RoomListErrorEmptyType.PopularEmpty, ScreenUtils.getScreenWidth() / 2))
        listAdapter.submitList(displayList)
    }

    private fun showError() {
        roomListData.clear()
        val displayList = mutableListOf<DiffCallback>()
        displayList.add(RoomListErrorEmptyData(RoomListErrorEmptyType.NetError, ScreenUtils.getScreenWidth() / 2))
        listAdapter.submitList(displayList)
    }

    fun goTopRefresh() {
        // autoRefresh fires onRefresh, so the reload goes through refreshData.
        binding.rvRoomList.scrollToPosition(0)
        binding.refreshLayout.autoRefresh()
    }

    override fun initViews() {
        super.initViews()
        AppLog.d("tag_time_room_list", "CountryRoomListFragment, initViews")
        listAdapter.register(RoomListItemData::class.java, RoomListAdapter(this))
        listAdapter.register(RoomListChatMatchData::class.java, RoomListChatMatchAdapter(this))
        listAdapter.register(RoomListBannerData::class.java, RoomListBannerAdapter())
        listAdapter.register(UserBannersItem::class.java, RoomListUserBannersViewBinder(viewLifecycleOwner))
        listAdapter.register(RoomListErrorEmptyData::class.java, RoomListEmptyErrorViewBinder())
        // Error, empty and user banner items span both columns; every other item, chat match and
        // banners included, takes one.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Positions outside the list give null and fall through to a span of 1.
                val item = listAdapter.items.getOrNull(position)
                return if (item is RoomListErrorEmptyData) {
                    2
                } else if (item is UserBannersItem) {
                    2
                } else {
                    1
                }
            }
        }
        binding.rvRoomList.apply {
            layoutManager = gridLayoutManager
            adapter = listAdapter
            // No animator, so notifyItemChanged on the chat match item redraws it without a change
            // animation.
            itemAnimator = null
        }

        // Load more is off at setup, so onLoadMore fires only if it is turned on elsewhere.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadMoreData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshData()
            }

        })
    }

    override fun loadData() {
        super.loadData()
        // The first load runs through onRefresh and refreshData, which sets isRefresh to true.
        binding.refreshLayout.autoRefresh()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        countryRoomListViewModel.countryRoomList.observe(viewLifecycleOwner) {
            val countryCode = it.first
            val roomListRlt = it.second
            // Results whose code differs from this tab's code are ignored and leave the refresh
            // indicator running.
            if (countryCode != this.countryCode) {
                return@observe
            }
            AppLog.d("tag_time_room_list", "CountryRoomListFragment, countryPopularRoomListRltLD observe, countryCode:${countryCode}")
            // Captured now because the submitList callback runs later, after the diff.
            val scrollToTop = isRefresh
            // Finishes whichever indicator started the load.
            if (isRefresh) {
                binding.refreshLayout.finishRefresh()
            } else {
                binding.refreshLayout.finishLoadMore()
            }
            when (roomListRlt) {
                is Resource.Success -> {
                    val data = roomListRlt.data
                    if (!isAllTab()) {
                        // Only country tabs forward the country list to the shared parent view
                        // model.
                        roomListViewModel.updateCountryList(data.countryList)
                    }
                    if (isRefresh) {
                        // A refresh replaces the list with a fresh copy and jumps to the top.
                        roomListData = data.roomList.toMutableList()
                        binding.rvRoomList.scrollToPosition(0)
                    } else {
                        roomListData.addAll(data.roomList)
                    }
                    if (roomListData.isEmpty()) {
                        Log.e("tag_time_room_list", "countryCode:$countryCode, roomListRlt:${roomListRlt.data.roomList.size}")
                        showEmpty()
                    } else {
                        // The callback runs after the diff, when the view may already be gone, so
                        // isAlive is checked first.
                        listAdapter.submitList(roomListData) {
                            if (scrollToTop) {
                                if (!isAlive) {
                                    return@submitList
                                }
                                binding.rvRoomList.scrollToPosition(0)
                            }
                        }
                    }
                }
                is Resource.Failure -> {
                    // With nothing shown the error page appears; otherwise the current list stays
                    // and only a toast shows.
                    if (roomListData.isEmpty()) {
                        showError()
                    } else {
                        Toaster.toastResource(R.string.common_net_error)
                    }
                }
            }
        }
        // The parent emits a code, and only the tab with the same code refreshes.
        roomListViewModel.popularCountryCode.observe(viewLifecycleOwner) { code ->
            if (code != countryCode) {
                return@observe
            }
            AppLog.d("tag_time_room_list", "CountryRoomListFragment, refreshCountryCode, countryCode:$code")
            binding.refreshLayout.autoRefresh()
        }

        // Checked once, when observers are set up, so a later change to countryCode neither adds
        // nor removes this observer.
        if (isAllTab()) {
            chatMatchViewModel?.getMatchTimesLiveData()?.observe(viewLifecycleOwner) { leftTimes ->
                val pair = findChatMatch()
                pair?.let {
                    it.second.leftTimes = leftTimes
                    listAdapter.notifyItemChanged(it.first)
                }
            }
        }
    }

    override fun onChatMatchClick(data: RoomListChatMatchData) {
        // Only exactly zero opens the no-times dialog; any other value goes to the match screen.
        if (data.leftTimes == 0) {
            CommonDialog.CommonDialogBuilder()
                .setImage(App.instance.aliyunOssService.getUrl("/big_img/match_chat/match_no_time_dialog_head_ic.png"))
                .setTitle(ResourceUtils.getString(R.string.message_come_again_tomorrow))
                .setMessage(ResourceUtils.getString(R.string.message_run_out_match))
                .setConfirmListener {
                    // Do Nothing
                }
                .build()
                .show(childFragmentManager, "ChatMatchOverDialog")
        } else {
            activity?.let {
                Router.route(it, "/chat_match/intent_select").navigate()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Router.inject is called on this fragment, right after the base onCreate.
        Router.inject(this)
    }

    override fun onResume() {
        super.onResume()
        // Attached on every resume, so the shared scroll model follows this tab's list when it
        // comes back to the front.
        nestedScrollViewModel.attachRecyclerView(binding.rvRoomList)
    }

    override fun onRoomClick(position: Int, roomInfo: WPRoomInfo) {
        activity?.let {
            // Opens the room screen with the room id and the room-list join source.
            Router.route(it, "/room")
                    .putExtra("extra_enter_room_info", EnterRoomInfo(roomInfo.roomId, JoinRoomFrom.ROOM_LIST.from))
                    .navigate()
        }
    }
}
