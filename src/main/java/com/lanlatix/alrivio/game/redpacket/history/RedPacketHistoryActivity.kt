/*
 * Lists the red packet history of one room, fetched through RedPacketViewModel and shown in a
 * vertical list, or in an empty view when there is nothing to show. Router.bind fills roomId from
 * the launching intent in onPreCreate, and onPreSetup uses that value to start the request, so the
 * binding has to happen first.
 */
package com.lanlatix.alrivio.game.redpacket.history

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import app.game.binding.RedPacketHistoryBinding
import com.lanlatix.alrivio.game.redpacket.viewmodel.RedPacketViewModel
import com.lanlatix.alrivio.game.viewmodel.GameViewModelFactory
import com.lanlatix.alrivio.module.game.data.RedPacketHistoryRecord
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.lazyFactory as laziedNone
import diff.ListItemFactory as DiffCallback
import diff.DiffCallback as ListItem
import statusbar.StatusBarUtil

class RedPacketHistoryActivity : BaseActivity() {

    /**
     * Stays 0 when the intent carries no usable room id extra.
     */
    var roomId: Long = 0

    /**
     * Inflated on first access in onInitViews; the lazy is unsynchronized, so it should only be
     * read from the UI thread.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        RedPacketHistoryBinding.inflate(layoutInflater)
    }

    private val listAdapter: MultiTypeListAdapter<ListItem> by laziedNone {
        MultiTypeListAdapter(DiffCallback())
    }

    private val redPacketViewModel: RedPacketViewModel by viewModels {
        GameViewModelFactory()
    }

    override fun onPreSetup() {
        redPacketViewModel.getRedPacketHistory(roomId)
    }

    override fun onPostSetup() {
        redPacketViewModel.historyRecords.observe(this) {
            // A Success with an empty list and a Failure both show the same empty view; any other
            // state, such as loading, is ignored.
            when (it) {
                is Resource.Success -> {
                    if (it.data.isEmpty()) {
                        showEmptyView()
                    } else {
                        listAdapter.submitItems(it.data)
                    }
                }

                is Resource.Failure -> {
                    showEmptyView()
                }

                else -> {}
            }
        }
    }

    override fun onPreCreate() {
        super.onPreCreate()

        Router.bind(this)
    }

    override fun onInitViews() {
        StatusBarUtil.setTransparent(this)
        setContentView(binding.root)

        // The record type is registered before the adapter is attached, so rows can be bound as
        // soon as data arrives.
        listAdapter.register(RedPacketHistoryRecord::class.java, RedPacketHistoryAdapter())
        binding.historyList.setAdapter(listAdapter)
        binding.historyList.setLayoutManager(LinearLayoutManager(this))
    }

    private fun showEmptyView() {
        binding.emptyErrorView.show(R.drawable.commonui_list_empty_ic, titleRes = R.string.commonui_list_empty)
    }
}
