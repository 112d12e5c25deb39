package com.lanlatix.alrivio.party.square

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.party.binder.PartyCompactItemBinder
import app.party.binder.PartyEmptyBinder
import app.party.binder.PartyTitleBinder
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.module.party.data.PartyActivityStatusInfo
import com.lanlatix.alrivio.party.R
import com.lanlatix.alrivio.party.data.PartyListErrorEmptyType
import com.lanlatix.alrivio.party.data.PartyTitleType
import app.party.binding.PartyRefreshListBinding
import com.lanlatix.alrivio.party.viewmodel.PartyViewModel
import com.lanlatix.alrivio.party.viewmodel.PartyViewModelFactory
import diff.DiffCallback as ListItem
import diff.ListItemFactory
import party.activity.PartyActivityListRes
import party.list.PartyActivityItem
import party.list.PartyListErrorEmptyData as PartyListErrorEmptyItem
import party.list.PartyListItem
import party.list.PartyTitleItem
import party.activity2.PartySubscribeListener
import app.toast2.Toaster
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.fastLazy

/**
 * The square page of PartySquareActivity: the running and the waiting parties of the square list
 * (PartyViewModel.activityList, shared with the activity and the subscription page).
 */
open class PartySquareFragment : BaseFragment(R.layout.party_refresh_list), PartySubscribeListener {

    private val binding by viewBinding(PartyRefreshListBinding::bind)

    protected val partyViewModel by activityViewModels<PartyViewModel> {
        PartyViewModelFactory()
    }

    private val listAdapter by fastLazy {
        MultiTypeListAdapter<ListItem>(ListItemFactory())
    }

    /** The rows last shown, so an index found here is the adapter position. */
    private var dataList = mutableListOf<PartyListItem>()

    override fun initViews() {
        super.initViews()
        listAdapter.register(PartyActivityItem::class.java, PartyCompactItemBinder(this))
        listAdapter.register(PartyTitleItem::class.java, PartyTitleBinder())
        listAdapter.register(PartyListErrorEmptyItem::class.java, PartyEmptyBinder())
        binding.rvParty.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = listAdapter
            itemAnimator = null
        }
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener { partyViewModel.loadPartyActivityList() }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        partyViewModel.activityList.observe(viewLifecycleOwner) { result ->
            binding.refreshLayout.finishRefresh()
            if (result is Resource.Success) {
                val dataList = buildList(result.data)
                this.dataList = dataList
                listAdapter.submitItems(if (dataList.isEmpty()) listOf(PartyListErrorEmptyItem(emptyType)) else dataList)
            } else if (result is Resource.Failure) {
                Toaster.toastIfFailed(result)
            }
        }
    }

    override fun loadData() {
        super.loadData()
        partyViewModel.loadPartyActivityList()
    }

    /** The placeholder shown when [buildList] gives no row. */
    protected open val emptyType = PartyListErrorEmptyType.SquareEmpty

    /** Each non-empty group under its title: running, then waiting to start. */
    protected open fun buildList(res: PartyActivityListRes): MutableList<PartyListItem> = mutableListOf<PartyListItem>().apply {
        addGroup(PartyTitleType.Running, res.runningActivities)
        addGroup(PartyTitleType.ToStart, res.waitingActivities)
    }

    protected fun MutableList<PartyListItem>.addGroup(title: PartyTitleType, activities: List<PartyActivityStatusInfo>) {
        if (activities.isNotEmpty()) {
            add(PartyTitleItem(title))
            addAll(activities.map { PartyActivityItem(it) })
        }
    }

    override fun onSubscribedClick(statusInfo: PartyActivityStatusInfo, subscribed: Boolean) {
        partyViewModel.subscribePartyActivity(statusInfo.activityId, subscribed).observe(viewLifecycleOwner) { result ->
            if (result is Resource.Success) {
                val targetIndex = dataList.indexOfFirst {
                    it is PartyActivityItem && it.statusInfo.activityId == statusInfo.activityId
                }
                if (targetIndex >= 0) {
                    (dataList[targetIndex] as PartyActivityItem).statusInfo.subscribed = subscribed
                    listAdapter.notifyItemChanged(targetIndex)
                }
            } else if (result is Resource.Failure) {
                Toaster.toastIfFailed(result)
            }
        }
    }
}
