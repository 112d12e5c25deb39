/*
 * Shows one family's rooms in a two-column grid with pull-to-refresh, and opens a room when one is
 * tapped. Route arguments are injected in onCreate, and FamilyRoomListFragment_IBinder sets
 * familyId from them. initViews wires the shared adapter, grid and refresh listener. loadData and
 * each pull call refreshRooms, which observes the family observer's data and submits either the
 * rooms or a single full-width placeholder.
 */
package com.lanlatix.alrivio.room.roomlist.family

import diff.DiffCallback
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.ext.isActive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.module.family.FamilyModule
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.module.room.data.JoinRoomFrom
import com.lanlatix.alrivio.module.room.data.RoomListItemData
import com.lanlatix.alrivio.module.room.data.WPRoomInfo
import com.lanlatix.alrivio.room.R
import app.room.binding.RoomListBinding4 as FragmentFamilyRoomListBinding
import com.lanlatix.alrivio.room.roomlist.RoomListAdapter
import com.lanlatix.alrivio.room.roomlist.RoomListEmptyErrorViewBinder
import com.lanlatix.alrivio.room.roomlist.RoomListErrorEmptyData
import com.lanlatix.alrivio.room.roomlist.RoomListErrorEmptyType
import com.lanlatix.frame.base.lazyInit
import diff.ListItemFactory
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlin.collections.arrayListOf

class FamilyRoomListFragment : BaseFragment(R.layout.fragment_family_room_list),
    RoomListAdapter.RoomClickCallback {

    private val binding by viewBinding { FragmentFamilyRoomListBinding.bind(it) }

    /**
     * Stays 0 unless the "family_id" argument sets it, and refreshRooms passes it on unchanged.
     */
    var familyId: Long = 0

    /**
     * May be null; refreshRooms then makes no request at all.
     */
    private val familyInfoViewModel by lazyInit {
        FamilyModule.instance.getFamilyObserver(this)
    }

    /**
     * Shared by the span lookup, refreshRooms and showEmptyView, so span sizes always follow
     * whatever list was submitted last.
     */
    private val adapter by lazyInit {
        MultiTypeListAdapter(ListItemFactory())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // The item's class picks its binder, and RoomListAdapter reports taps back through this
        // fragment's onRoomClick.
        adapter.register(RoomListItemData::class.java, RoomListAdapter(this))
        adapter.register(RoomListErrorEmptyData::class.java, RoomListEmptyErrorViewBinder())
        val layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The empty/error item takes the whole row
                if (adapter.currentList.getOrNull(position) is RoomListErrorEmptyData) {
                    return 2
                }
                return 1
            }
        }
        binding.roomList.layoutManager = layoutManager
        binding.roomList.adapter = adapter
        binding.roomList.itemAnimator = null
        binding.refreshLayout.setEnableRefresh(true)
        // Only pull-to-refresh is on, so the empty onLoadMore is not reached while load-more stays
        // disabled.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setEnableAutoLoadMore(false)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshRooms()
            }

        })
    }

    override fun loadData() {
        super.loadData()
        refreshRooms()
    }

    private fun refreshRooms() {
        // Bound to the view lifecycle, and every emission stops the refresh spinner first,
        // including empty ones.
        familyInfoViewModel?.getRoomMembers(familyId)?.observe(viewLifecycleOwner) { data ->
            binding.refreshLayout.finishRefresh()
            // An empty result shows the placeholder item rather than a blank grid.
            if (data.isEmpty()) {
                showEmptyView()
                return@observe
            }
            adapter.submitList(data) {
                // Runs once the diff is applied, which may be after the fragment is gone, so it
                // only scrolls while isActive() holds.
                if (!isActive()) return@submitList
                binding.roomList.scrollToPosition(0)
            }
        }
    }

    private fun showEmptyView() {
        val list = arrayListOf<DiffCallback>()
        list.add(
            RoomListErrorEmptyData(
                RoomListErrorEmptyType.PopularEmpty,
                ScreenUtils.screenWidth() / 2
            )
        )
        adapter.submitList(list)
    }

    /**
     * position is unused. Without an attached activity nothing happens; otherwise it navigates to
     * "/room" with the room id and the ROOM_LIST source.
     */
    override fun onRoomClick(position: Int, roomInfo: WPRoomInfo) {
        val activity = activity ?: return
        Router.build(activity, "/room")
            .putExtra(
                "extra_enter_room_info",
                EnterRoomInfo(roomInfo.roomId, JoinRoomFrom.ROOM_LIST.from)
            )
            .navigate()
    }
}
