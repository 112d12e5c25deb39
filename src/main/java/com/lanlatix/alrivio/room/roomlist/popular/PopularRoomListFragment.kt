/*
 * Shows the popular room list, with top banners, entrance cards and per-country room lists, in one
 * RecyclerView backed by a multi-type adapter. Pull-to-refresh and the initial load both call
 * refreshData, which asks the view model for the room list and the banners. The observed room list
 * is submitted to the adapter, and the list scrolls back to the top once the diff is applied. The
 * country tab chosen in the country binder is kept in selectedTabCountryCode and only affects the
 * next refresh.
 */
package com.lanlatix.alrivio.room.roomlist.popular

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.ext.isFragmentAlive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.room.R
import app.room.binding.RoomListBinding as FragmentPopularRoomListBinding
import com.lanlatix.alrivio.room.roomlist.RoomListClickCallback
import com.lanlatix.alrivio.room.roomlist.RoomListCountryData
import com.lanlatix.alrivio.room.roomlist.RoomListEntranceAdapter
import com.lanlatix.alrivio.room.roomlist.RoomListEntranceData
import com.lanlatix.alrivio.room.roomlist.RoomListTopBannerData
import com.lanlatix.alrivio.room.roomlist.RoomListTopBannerItemViewBinder
import com.lanlatix.alrivio.room.roomlist.country.CountryRoomListItemViewBinder
import com.lanlatix.alrivio.room.roomlist.stat.RoomTabStatEvent
import com.lanlatix.alrivio.room.roomlist.viewmodel.PopularRoomListSecondaryViewModel
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import com.lanlatix.alrivio.widget.secondfloorview.SecondFloorProxyComp
import diff.ListItemFactory
import diff.DiffCallback as ListItem
import app.log.Logger as AppLog

class PopularRoomListFragment : BaseFragment(R.layout.fragment_popular_room_list), RoomListClickCallback, CountryRoomListItemViewBinder.CountryTabListener {

    override fun initComponents() {
        super.initComponents()
        SecondFloorProxyComp(this, binding.refreshLayout).attach()
    }

    /**
     * Empty means no country tab has been picked yet; refreshData turns that into the first
     * argument of loadRoomList.
     */
    private var selectedTabCountryCode: String = ""

    private val binding by viewBinding(FragmentPopularRoomListBinding::bind)

    /**
     * Created without locking, so it must first be touched from a single thread, as the UI
     * callbacks here are.
     */
    private val listAdapter: MultiTypeListAdapter<ListItem> by lazy(LazyThreadSafetyMode.NONE) {
            MultiTypeListAdapter<ListItem>(ListItemFactory())
    }

    /**
     * The owner lambda scopes the view model to this fragment rather than to its activity.
     */
    private val roomListViewModel by viewModels<PopularRoomListSecondaryViewModel>({ this }) { ViewModelFactory() }

    override fun initViews() {
        // Each data class is bound to its own binder, and this fragment receives the clicks. The
        // country binder also gets the fragment as its tab listener.
        listAdapter.register(RoomListTopBannerData::class.java, RoomListTopBannerItemViewBinder(this))
        listAdapter.register(RoomListEntranceData::class.java, RoomListEntranceAdapter(this))
        listAdapter.register(RoomListCountryData::class.java, CountryRoomListItemViewBinder(this, this))
        binding.rvRoomList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = listAdapter
            // Turning off the item animator drops change animations when the list is resubmitted.
            itemAnimator = null
        }
        binding.refreshLayout.setOnRefreshListener { refreshData() }
        // Only pull-to-refresh stays enabled; paging by load-more is turned off.
        binding.refreshLayout.setEnableAutoLoadMore(false)
        binding.refreshLayout.setEnableLoadMore(false)
        binding.nestedScrollingLayout.setTarget(this)
        binding.nestedScrollingLayout.setParentRecyclerView(binding.rvRoomList, binding.refreshLayout)
    }

    override fun loadData() {
        super.loadData()
        refreshData()
    }

    private fun refreshData() {
        AppLog.log("tag_time_room_list", "PopularRoomListFragment refreshData")
        // With no tab chosen this calls loadRoomList(true, ""); after a tab "IN" is chosen it
        // calls loadRoomList(false, "IN").
        roomListViewModel.loadRoomList(selectedTabCountryCode == "", selectedTabCountryCode)
        roomListViewModel.loadTopBanners()
    }

    override fun observeViewModel() {
        roomListViewModel.roomListData().observe(viewLifecycleOwner) {
            // The refresh spinner is stopped on every emission, including the first load.
            binding.refreshLayout.finishRefresh()
            listAdapter.submitList(it) {
                // The commit callback runs after the diff finishes, when the view may already be
                // destroyed, so binding is not touched then.
                if (!isFragmentAlive()) return@submitList
                binding.rvRoomList.scrollToPosition(0)
            }
        }
    }

    override fun onRankClick() {
        // With no attached activity, the click does nothing.
        activity?.let { Router.build(it, "/rank").start() }
    }

    override fun onPartySquareClick() {
        activity?.let { Router.build(it, "/party/party_square").start() }
    }

    override fun onCallMatchClick() {
        activity?.let { Router.build(it, "/call/match/intent_select").start() }
    }

    override fun onCountryTabSelected(countryCode: String) {
        // This only records the code; the list is not reloaded until the next refresh.
        selectedTabCountryCode = countryCode
    }

    override fun onResume() {
        super.onResume()
        // A show event is sent on every resume, not just the first.
        val event = RoomTabStatEvent(CommonEventValue.Action.SHOW)
        event.page.setValue(RoomTabStatEvent.Page.POPULAR)
        event.send()
    }
}
