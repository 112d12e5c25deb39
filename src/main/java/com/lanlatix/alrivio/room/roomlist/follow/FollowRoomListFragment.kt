/*
 * Shows the followed rooms in a two-column grid with pull-to-refresh and load-more, and sends
 * statistics about room clicks. `onViewCreated` starts with a refresh. Results come back through
 * `followRoomList`, and the `isRefresh` flag set before each request decides three things: whether
 * the accumulated `roomListData` is cleared, which refresh indicator stops, and whether the grid
 * scrolls to the top. A click stores the room and its position, then opens the room route. A later
 * `flowViewModel` room state carrying the same `roomId` sends a success or failure click event and
 * clears the stored click.
 */
package com.lanlatix.alrivio.room.roomlist.follow

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.ext.isFragmentAlive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.module.room.data.JoinRoomFrom
import com.lanlatix.alrivio.module.room.data.RoomDataMarker
import com.lanlatix.alrivio.module.room.data.RoomListItemData
import com.lanlatix.alrivio.module.room.data.WPRoomInfo
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.databinding.FragmentFollowRoomListBinding
import com.lanlatix.alrivio.room.roomlist.RoomListAdapter
import com.lanlatix.alrivio.room.roomlist.RoomListEmptyErrorViewBinder
import com.lanlatix.alrivio.room.roomlist.RoomListErrorEmptyData
import com.lanlatix.alrivio.room.roomlist.RoomListErrorEmptyType
import com.lanlatix.alrivio.room.roomlist.stat.RoomTabStatEvent
import com.lanlatix.alrivio.room.roomlist.viewmodel.FollowRoomListViewModel
import com.lanlatix.alrivio.room.viewmodel.RoomFlowViewModel
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import diff.ListItemFactory
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.lanlatix.frame.base.Resource
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.toast2.Toaster

/**
 * Description: 关注房间列表
 */
internal class FollowRoomListFragment : BaseFragment(R.layout.fragment_follow_room_list), RoomListAdapter.RoomClickCallback {

    private val binding by viewBinding(FragmentFollowRoomListBinding::bind)
    /**
     * One adapter holds both room cards and the single empty or error placeholder; `initViews`
     * registers a binder for each item class.
     */
    private val listAdapter by lazy { MultiTypeListAdapter(ListItemFactory()) }

    private val roomListViewModel by viewModels<FollowRoomListViewModel> { ViewModelFactory() }
    private val flowViewModel by viewModels<RoomFlowViewModel> { ViewModelFactory() }

    private lateinit var gridLayoutManager: GridLayoutManager

    /**
     * Records the kind of the most recent request, so each result is read as a refresh or a
     * load-more according to whichever call ran last.
     */
    private var isRefresh = false
    /**
     * Pages accumulate here across load-more calls; `showEmpty` and `showError` replace the whole
     * list with one placeholder item.
     */
    private var roomListData: MutableList<RoomDataMarker> = mutableListOf()

    private var curClickRoomInfo: WPRoomInfo? = null
    /**
     * -1 means no room click is waiting for a room-state result.
     */
    private var curClickPosition = -1

    private fun loadMoreData() {
        isRefresh = false
        roomListViewModel.loadFollowRooms(isRefresh)
    }

    private fun refreshData() {
        isRefresh = true
        roomListViewModel.loadFollowRooms(isRefresh)
    }

    private fun showEmpty() {
        // A new list instance is built instead of clearing the old one, and then handed to the
        // adapter.
        roomListData = mutableListOf<RoomDataMarker>().apply {
            add(RoomListErrorEmptyData(RoomListErrorEmptyType.PopularEmpty))
        }
        listAdapter.submitList(roomListData)
    }

    private fun showError() {
        roomListData = mutableListOf<RoomDataMarker>().apply {
            add(RoomListErrorEmptyData(RoomListErrorEmptyType.NetError))
        }
        listAdapter.submitList(roomListData)
    }

    override fun initViews() {
        // Adapter
        listAdapter.register(RoomListItemData::class.java, RoomListAdapter(this))
        listAdapter.register(RoomListErrorEmptyData::class.java, RoomListEmptyErrorViewBinder())

        // Layout Manager
        activity?.let { gridLayoutManager = GridLayoutManager(it, 2, GridLayoutManager.VERTICAL, false) }
        // Room cards take one of the two spans and any other item takes both, so for items [room,
        // room, empty] the sizes are 1, 1, 2; `getOrNull` returns null for an out-of-range
        // position, which gives 2.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (listAdapter.items.getOrNull(position) is RoomListItemData) {
                    1
                } else {
                    2
                }
            }
        }

        // RecyclerView
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.adapter = listAdapter

        // RefreshLayout
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadMoreData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshData()
            }
        })
    }

    override fun observeViewModel() {
        roomListViewModel.followRoomList.observe(viewLifecycleOwner) { result ->
            val needScrollToTop = isRefresh
            if (isRefresh) {
                binding.refreshLayout.finishRefresh()
            } else {
                binding.refreshLayout.finishLoadMore()
            }
            when (result) {
                is Resource.Success -> {
                    // A refresh drops the earlier pages before adding the new one; a load-more
                    // only appends.
                    if (isRefresh) {
                        roomListData.clear()
                    }
                    roomListData.addAll(result.data)
                    // For example, a refresh that returns zero rooms leaves the list empty and
                    // shows the empty placeholder.
                    if (roomListData.isEmpty()) {
                        showEmpty()
                    } else {
                        // The callback runs once the list is applied; the alive check guards the
                        // binding access if the view has gone by then.
                        listAdapter.submitList(roomListData) {
                            if (needScrollToTop) {
                                if (!isFragmentAlive()) return@submitList
                                binding.recyclerView.scrollToPosition(0)
                            }
                        }
                    }
                }
                is Resource.Failure -> {
                    // With nothing on screen, a failure becomes the network-error placeholder;
                    // otherwise the loaded rooms stay and only a toast appears.
                    if (roomListData.isEmpty()) {
                        showError()
                    } else {
                        Toaster.toastResource(com.lanlatix.alrivio.R.string.common_net_error)
                    }
                }
                else -> {
                    // do nothing
                }
            }
        }
        flowViewModel.getRoomStates().observe(viewLifecycleOwner) {
            // Only a state whose third element has the clicked room's id is counted; states for
            // other rooms are ignored.
            curClickRoomInfo?.takeIf { room -> it.third.roomId == room.roomId }?.let { room ->
                if (it.second == RoomState.ROOM_IN) {
                    RoomTabStatEvent(CommonEventValue.Action.ROOM_CLICK).apply {
                        roomId.set(room.roomId)
                        roomName.set(room.roomName)
                        // Position is reported 1-based only for the first ten items: index 0 gives
                        // 1, index 9 gives 10, and index 10 gives null.
                        position.set(if (curClickPosition in 0..9) curClickPosition + 1 else null)
                        result.set(CommonEventValue.Result.SUCCESS)
                        type.set(RoomTabStatEvent.Type.Follow)
                    }.send()
                    // Clearing the stored click means each click produces at most one success or
                    // failure event.
                    curClickRoomInfo = null
                    curClickPosition = -1
                }
                if (it.second == RoomState.ROOM_LEAVE) {
                    RoomTabStatEvent(CommonEventValue.Action.ROOM_CLICK).apply {
                        roomId.set(room.roomId)
                        roomName.set(room.roomName)
                        position.set(if (curClickPosition in 0..9) curClickPosition + 1 else null)
                        // `ROOM_LEAVE` for the clicked room is reported as a failed room click.
                        result.set(CommonEventValue.Result.FAILED)
                        type.set(RoomTabStatEvent.Type.Follow)
                    }.send()
                    curClickRoomInfo = null
                    curClickPosition = -1
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A `SHOW` event for the follow page is sent on every resume, not only the first.
        RoomTabStatEvent(CommonEventValue.Action.SHOW).apply {
            page.set(RoomTabStatEvent.Page.FOLLOW)
        }.send()
    }

    /**
     * The parameter shadows the field of the same name, so the assignment below needs `this`.
     */
    override fun onRoomClick(curClickPosition: Int, roomInfo: WPRoomInfo) {
        // 统计
        RoomTabStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
            btn.set(RoomTabStatEvent.Btn.FOLLOW)
        }.send()

        // Stored before navigating so the room-state observer can match the later result to this
        // click.
        curClickRoomInfo = roomInfo
        this.curClickPosition = curClickPosition
        // 跳转房间
        activity?.let {
            Router.build(it, "/room")
                .putExtra(
                    "extra_enter_room_info",
                    EnterRoomInfo(roomInfo.roomId, JoinRoomFrom.ROOM_LIST.from)
                )
                .start()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first load is a refresh, so `isRefresh` is true and the grid scrolls to the top once
        // the first page is shown.
        refreshData()
    }

}
