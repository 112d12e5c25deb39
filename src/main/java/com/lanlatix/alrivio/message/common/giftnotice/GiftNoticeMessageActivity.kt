/*
 * Screen that lists gift-notice messages with pull-to-refresh and paged load-more. refreshData is
 * started from onPreSetup and on each pull; it replaces the rows, while loadMoreData appends to
 * them. Both hand the shared items list to the adapter and then mark the loaded message ids as
 * read. A read update that succeeds refreshes the overall unread count. A page of fewer than 20
 * messages turns load-more off, and an empty refresh or a failed refresh swaps the list for a
 * single placeholder row.
 */
package com.lanlatix.alrivio.message.common.giftnotice

import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.message.R
import com.lanlatix.alrivio.message.viewmodel.MessageViewModel
import com.lanlatix.alrivio.message.viewmodel.MessageViewModelFactory
import com.lanlatix.alrivio.module.message.data.CommonMessageType
import com.lanlatix.alrivio.message.sessionlist.SessionListErrorEmptyType
import diff.DiffCallback
import diff.ListItemFactory
import guessgame.matchflow.GuessMatchHandler
import kotlin.LazyThreadSafetyMode
import activitymessage.SessionListErrorEmptyData as EmptyMessageItem
import app.message.item.GiftNoticeMessageItemData
import app.view.ResourceUtils
import statusbar.StatusBarUtil
import message.binding.ActivityGiftNoticeBinding
import com.lanlatix.frame.base.LazyFactory
import com.lanlatix.frame.base.Resource
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import binder.SessionListEmptyErrorBinder

class GiftNoticeMessageActivity : BaseActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityGiftNoticeBinding.inflate(layoutInflater)
    }

    private val messageViewModel by viewModels<MessageViewModel> { MessageViewModelFactory() }

    private val listAdapter by LazyFactory.create {
        MultiTypeListAdapter(ListItemFactory())
    }

    /**
     * This list is the adapter's only source of rows. Refresh clears and refills it, load-more
     * appends to it, and the placeholder functions swap in a new list instance.
     */
    private var items: MutableList<DiffCallback> = mutableListOf()

    override fun onPreSetup() {
        super.onPreSetup()
        refreshData()
    }

    override fun onInitViews() {
        super.onInitViews()
        StatusBarUtil.setTransparent(this)
        setContentView(binding.root)

        binding.topBar.rightView.setOnClickListener {
            onRuleClick(it)
        }

        // Every item class that can appear in items needs a binder registered here, including the
        // empty/error placeholder.
        listAdapter.register(GiftNoticeMessageItemData::class.java, GiftNoticeItemBinder())
        listAdapter.register(EmptyMessageItem::class.java, SessionListEmptyErrorBinder())
        binding.rvMessage.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvMessage.adapter = listAdapter

        binding.refreshLayout.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadMoreData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshData()
            }
        })
    }

    private fun onRuleClick(view: View) {
        CommonDialog.CommonDialogBuilder()
            .setTitle(ResourceUtils.getString(R.string.message_gift_notice_rule_detail))
            .setCancelable(false)
            .show(supportFragmentManager)
    }

    private fun loadMoreData() {
        messageViewModel.loadMoreCommonMessages(CommonMessageType.GiftNotice).observe(
            this,
            {
                // Load-more is finished for every result, failure included, so the footer
                // indicator always stops.
                binding.refreshLayout.finishLoadMore()
                if (it is Resource.Success) {
                    val list = it.data.map { item ->
                        GiftNoticeMessageItemData(item)
                    }
                    // A leftover placeholder row is dropped only when real rows arrived. For
                    // example, an empty-state row plus 5 loaded messages gives 5 rows, while an
                    // empty page leaves the placeholder in place.
                    if (list.isNotEmpty()) items.removeAll { row -> row is EmptyMessageItem }
                    items.addAll(list)
                    listAdapter.updateItems(items)
                    // A full page of 20 keeps load-more on, and 19 or fewer turns it off.
                    if (list.size < 20) {
                        binding.refreshLayout.setNoMoreData(true)
                    }
                    markMessagesRead(it.data.map { it.messageId })
                } else if (it is Resource.Failure) {

                }
            }
        )
    }

    private fun markMessagesRead(ids: List<Long>) {
        // Skips the request when a page returned no messages.
        if (ids.isEmpty()) {
            return
        }
        // Status 1 is sent for every id in the page, in one batch call.
        messageViewModel.batchUpdateCommonMessageStatus(ids, CommonMessageType.GiftNotice, 1)
            .observe(this) {
                // Only a successful update refreshes the count; any other result is ignored.
                when (it) {
                    is Resource.Success -> {
                        // 刷新总的类型的未读消息数量
                        messageViewModel.refreshAllUnReadCommonMsgCount()
                    }
                    else -> {
                    }
                }
            }
    }

    private fun refreshData() {
        messageViewModel.refreshCommonMessages(CommonMessageType.GiftNotice).observe(
            this,
            {
                // The refresh spinner is stopped first, whatever the outcome.
                binding.refreshLayout.finishRefresh()
                if (it is Resource.Success) {
                    val list = it.data.map { msg ->
                        GuessMatchHandler.handleMatchResponse(msg)
                        GiftNoticeMessageItemData(msg)
                    }
                    items.clear()
                    items.addAll(list)
                    listAdapter.updateItems(items)
                    // An empty result shows the empty placeholder instead of setting no-more-data.
                    // markMessagesRead then returns early because there are no ids.
                    if (list.isEmpty()) {
                        showEmptyState()
                    } else if (list.size < 20) {
                        binding.refreshLayout.setNoMoreData(true)
                    }
                    markMessagesRead(it.data.map { it.messageId })
                } else if (it is Resource.Failure) {
                    // A failed refresh replaces all current rows, including ones already shown,
                    // with the network-error placeholder.
                    showNetErrorState()
                }
            }
        )
    }

    private fun showEmptyState() {
        // A new list is assigned rather than clearing the old one, so items afterwards holds only
        // the placeholder row.
        items = mutableListOf()
        items.add(EmptyMessageItem(SessionListErrorEmptyType.ListEmpty))
        listAdapter.updateItems(items)
    }

    private fun showNetErrorState() {
        items = mutableListOf()
        items.add(EmptyMessageItem(SessionListErrorEmptyType.NetError))
        listAdapter.updateItems(items)
    }
}
