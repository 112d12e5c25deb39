/*
 * Shows video rooms in a two-column grid with pull-to-refresh and load-more, and keeps the rooms
 * loaded so far in a local list that the adapter displays. Each load first sets isRefresh and then
 * asks the view model for a page. The observer of videoRoomList reads that same flag to decide
 * which spinner to stop and whether to replace or append the rooms. Empty and failed results swap
 * the list for a single placeholder item, and clicking a room routes into it.
 */
package com.lanlatix.alrivio.room.roomlist.videoroom

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.alrivio.commonui.ext.isAlive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils.dp2px
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.module.room.data.JoinRoomFrom
import com.lanlatix.alrivio.module.room.data.RoomDataMarker
import com.lanlatix.alrivio.module.room.data.RoomListItemData
import com.lanlatix.alrivio.module.room.data.WPRoomInfo
import com.lanlatix.alrivio.room.R
import app.room.binding.RoomListBinding3 as FragmentVideoRoomListBinding
import com.lanlatix.alrivio.room.roomlist.RoomListEmptyErrorViewBinder
import com.lanlatix.alrivio.room.roomlist.RoomListErrorEmptyData
import com.lanlatix.alrivio.room.roomlist.RoomListErrorEmptyType
import com.lanlatix.alrivio.room.roomlist.RoomListItemViewBinder
import com.lanlatix.alrivio.room.roomlist.RoomListItemViewBinder.RoomClickCallback
import com.lanlatix.alrivio.room.roomlist.viewmodel.PopularRoomListTertiaryViewModel
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import decoration.SpacingItemDecoration as GridSpacingItemDecoration
import diff.ListItemFactory
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.lanlatix.frame.base.Resource
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.toast2.Toaster

class VideoRoomListFragment : BaseFragment(R.layout.fragment_video_room_list), RoomClickCallback {

    private val binding: FragmentVideoRoomListBinding by viewBinding(FragmentVideoRoomListBinding::bind)
    private lateinit var gridLayoutManager: GridLayoutManager

    /**
     * 是否刷新，默认否
     */
    private var isRefresh: Boolean = false

    private val listAdapter by lazy {
        MultiTypeListAdapter(ListItemFactory())
    }

    /**
     * Rooms accumulated across pages, and the list instance handed to the adapter.
     */
    private var roomListData: MutableList<RoomDataMarker> = arrayListOf()

    private val roomListViewModel by viewModels<PopularRoomListTertiaryViewModel> { ViewModelFactory() }

    private fun loadMoreData() {
        isRefresh = false
        roomListViewModel.loadVideoRoomList(isRefresh)
    }

    private fun refreshData() {
        isRefresh = true
        roomListViewModel.loadVideoRoomList(isRefresh)
    }

    private fun showEmpty() {
        // Replaces the accumulated rooms with a lone placeholder, which the span lookup stretches
        // across both columns.
        roomListData = arrayListOf<RoomDataMarker>().apply {
            add(RoomListErrorEmptyData(RoomListErrorEmptyType.PopularEmpty))
        }
        listAdapter.submitList(roomListData)
    }

    private fun showError() {
        roomListData = arrayListOf<RoomDataMarker>().apply {
            add(RoomListErrorEmptyData(RoomListErrorEmptyType.NetError))
        }
        listAdapter.submitList(roomListData)
    }

    override fun initViews() {
        // 房间列表
        listAdapter.register(RoomListItemData::class.java, RoomListItemViewBinder(this))
        // 错误/空数据占位
        listAdapter.register(RoomListErrorEmptyData::class.java, RoomListEmptyErrorViewBinder())
        activity?.let {
            gridLayoutManager = GridLayoutManager(it, 2, GridLayoutManager.VERTICAL, false)
        }
        // Room items take one column, every other item spans the full row
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Rooms take one column, so items 0 and 1 share a row. Placeholders, and positions
                // beyond the items where getOrNull gives null, take both columns.
                return if (listAdapter.items.getOrNull(position) is RoomListItemData) 1 else 2
            }
        }
        // Two columns, matching the layout manager, with spacings given in dp and converted to
        // pixels.
        binding.rvRoomList.addItemDecoration(GridSpacingItemDecoration(2, dp2px(8f), dp2px(10f), false, 0))
        binding.rvRoomList.layoutManager = gridLayoutManager
        binding.rvRoomList.adapter = listAdapter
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
        roomListViewModel.videoRoomList.observe(viewLifecycleOwner) {
            // Captured now because the submitList callback runs later, after the diff is applied.
            val needScrollToTop = isRefresh
            // Stops whichever indicator started this load: the refresh header or the load-more
            // footer.
            if (isRefresh) {
                binding.refreshLayout.finishRefresh()
            } else {
                binding.refreshLayout.finishLoadMore()
            }
            when (it) {
                is Resource.Success -> {
                    if (isRefresh) {
                        // A refresh replaces the rooms, while load-more appends to them. For
                        // example, 20 loaded rooms plus a page of 10 gives 30 submitted.
                        roomListData.clear()
                    }
                    roomListData.addAll(it.data)
                    // Reached only when the page added nothing and there were no earlier rooms, or
                    // a refresh came back empty.
                    if (roomListData.isEmpty()) {
                        showEmpty()
                        return@observe
                    }
                    listAdapter.submitList(roomListData) {
                        if (needScrollToTop) {
                            // The callback can arrive after the view is destroyed, so the binding
                            // is touched only while the fragment is alive.
                            if (!isAlive) return@submitList
                            binding.rvRoomList.scrollToPosition(0)
                        }
                    }
                }
                is Resource.Failure -> {
                    // With nothing on screen, the error placeholder is shown. Otherwise the
                    // existing rooms stay and only a toast is shown.
                    if (roomListData.isEmpty()) {
                        showError()
                        return@observe
                    }
                    Toaster.toastResource(com.lanlatix.alrivio.R.string.common_net_error)
                }
            }
        }
    }

    override fun onRoomClick(roomInfo: WPRoomInfo) {
        activity?.let {
            // Opens the room screen, passing the room id and the room-list join source.
            Router.build(it, "/room")
                .putExtra("extra_enter_room_info", EnterRoomInfo(roomInfo.roomId, JoinRoomFrom.ROOM_LIST.from))
                .go()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first load runs as a refresh, so the observer clears the list and scrolls to the
        // top.
        refreshData()
    }

}
