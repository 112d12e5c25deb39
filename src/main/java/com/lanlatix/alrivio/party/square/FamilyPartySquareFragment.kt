/*
 * Shows a family's party activities as a vertical list: running ones under one title, waiting ones
 * under another, or a single empty-state item when both are empty. The router binding in onCreate
 * sets the family id from the arguments; initViews registers the row binders, then loadData
 * fetches and observes the family room profile. The fragment is also the subscribe listener given
 * to each activity row. A successful subscribe toggle updates the matching item in place.
 */
package com.lanlatix.alrivio.party.square

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.party.binder.PartyCompactItemBinder
import app.party.binder.PartyEmptyBinder
import app.party.binder.PartyTitleBinder
import com.lanlatix.frame.image.imageLoader
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.module.family.FamilyModule
import com.lanlatix.alrivio.module.party.data.PartyActivityStatusInfo
import com.lanlatix.alrivio.party.R
import com.lanlatix.alrivio.party.data.PartyListErrorEmptyType
import com.lanlatix.alrivio.party.data.PartyTitleType
import app.party.binding.PartyRefreshListBinding as FragmentPartySquareBinding
import com.lanlatix.alrivio.party.viewmodel.PartyViewModel
import com.lanlatix.alrivio.party.viewmodel.PartyViewModelFactory
import diff.DiffCallback as ListItem
import diff.ListItemFactory
import party.list.PartyActivityItem
import party.list.PartyListErrorEmptyData as PartyListErrorEmptyItem
import party.list.PartyListItem
import party.list.PartyRewardImages
import party.list.PartyTitleItem
import kotlinx.coroutines.launch
import party.activity2.PartySubscribeListener
import app.toast2.Toaster
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.fastLazy

class FamilyPartySquareFragment : BaseFragment(R.layout.party_refresh_list), PartySubscribeListener {

    /**
     * Stays 0 until Router.bind fills it from the arguments; every refreshParty call fetches with
     * this value.
     */
    var familyId: Long = 0

    private val binding by viewBinding(FragmentPartySquareBinding::bind)

    private val partyViewModel by activityViewModels<PartyViewModel> {
        PartyViewModelFactory()
    }

    /**
     * May be null, in which case refreshParty fetches nothing.
     */
    private val familyInfoViewModel by fastLazy {
        FamilyModule.instance.getFamilyObserver(this)
    }

    private val listAdapter by fastLazy {
        MultiTypeListAdapter<ListItem>(ListItemFactory())
    }

    /**
     * Mirrors the items last submitted to the adapter so onSubscribedClick can find a row's
     * position. It is cleared when the empty state is shown, so no subscribe result can match
     * then.
     */
    private var dataList = mutableListOf<PartyListItem>()

    override fun initViews() {
        super.initViews()
        // Passing this routes each activity row's subscribe click to onSubscribedClick.
        listAdapter.register(PartyActivityItem::class.java, PartyCompactItemBinder(this))
        listAdapter.register(PartyTitleItem::class.java, PartyTitleBinder())
        listAdapter.register(PartyListErrorEmptyItem::class.java, PartyEmptyBinder())
        binding.rvParty.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = listAdapter
            itemAnimator = null
        }
        // With refresh disabled, a pull gesture does not trigger the listener below.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener { refreshParty() }
    }

    override fun loadData() {
        super.loadData()
        refreshParty()
        lifecycleScope.launch {
            // Drops the cached reward header image so its next load does not come from the cache.
            imageLoader().removeCache(PartyRewardImages.rewardHeaderImage)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs the generated binder that sets familyId while the fragment is being created.
        Router.bind(this)
    }

    private fun refreshParty() {
        // Observed with the view lifecycle owner, so updates stop when the view is destroyed.
        familyInfoViewModel?.getRoomProfile(familyId)?.observe(viewLifecycleOwner) { result ->
            binding.refreshLayout.finishRefresh()
            if (result is Resource.Success) {
                // Built locally and only assigned to this.dataList once complete.
                val dataList = mutableListOf<PartyListItem>()
                // Example: zero running and zero waiting activities give a one-item list holding
                // only the SquareEmpty item.
                if (result.data.runningActivities.isEmpty() && result.data.waitingActivities.isEmpty()) {
                    this.dataList.clear()
                    dataList.add(PartyListErrorEmptyItem(PartyListErrorEmptyType.SquareEmpty))
                    listAdapter.submitItems(dataList)
                    return@observe
                }
                // Example: two running and one waiting activity give five items: the Running
                // title, two rows, the ToStart title, then one row.
                if (result.data.runningActivities.isNotEmpty()) {
                    dataList.add(PartyTitleItem(PartyTitleType.Running))
                    dataList.addAll(result.data.runningActivities.map { PartyActivityItem(it) })
                }
                if (result.data.waitingActivities.isNotEmpty()) {
                    dataList.add(PartyTitleItem(PartyTitleType.ToStart))
                    dataList.addAll(result.data.waitingActivities.map { PartyActivityItem(it) })
                }
                // Keeps the field in the same order as the submitted list so its indexes match
                // adapter positions.
                this.dataList = dataList
                listAdapter.submitItems(dataList)
            } else if (result is Resource.Failure) {
                Toaster.toastIfFailed(result)
            }
        }
    }

    override fun onSubscribedClick(statusInfo: PartyActivityStatusInfo, subscribed: Boolean) {
        // Only Success and Failure results are handled; any other state is ignored.
        val result = partyViewModel.subscribePartyActivity(statusInfo.activityId, subscribed)
        result.observe(viewLifecycleOwner) { result ->
            if (result is Resource.Success) {
                // 刷新列表
                val targetIndex = this.dataList.indexOfFirst {
                    it is PartyActivityItem && it.statusInfo.activityId == statusInfo.activityId
                }
                // A negative index means the activity is not in the current list, and nothing
                // changes.
                if (targetIndex >= 0) {
                    val item = this.dataList.getOrNull(targetIndex)
                    (item as? PartyActivityItem)?.statusInfo?.subscribed = subscribed
                    listAdapter.notifyItemChanged(targetIndex)
                }
            } else if (result is Resource.Failure) {
                Toaster.toastIfFailed(result)
            }
        }
    }
}
