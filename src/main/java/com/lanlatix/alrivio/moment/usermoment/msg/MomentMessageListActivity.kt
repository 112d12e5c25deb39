/*
 * Shows a vertical, divider-separated list of moment messages with pull-to-refresh and load-more,
 * fetching pages through MomentListViewModel and rendering what its msgList LiveData delivers.
 * Refresh and load-more both go through loadData and differ only in the refreshing flag, page
 * counter and cursor they send. The observer replaces messages on refresh and appends to it
 * otherwise, then hands it to the adapter. An empty result or any failure shows a single
 * placeholder item instead.
 */
package com.lanlatix.alrivio.moment.usermoment.msg

import androidx.activity.viewModels
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.ext.invisible
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.moment.R
import com.lanlatix.alrivio.moment.adapter.MomentEmptyErrorAdapter
import com.lanlatix.alrivio.moment.adapter.MomentMessageAdapter
import com.lanlatix.alrivio.moment.data.MomentDataListErrorEmptyType
import com.lanlatix.alrivio.moment.viewmodel.MomentListViewModel
import com.lanlatix.alrivio.moment.viewmodel.MomentViewModelFactory
import com.lanlatix.alrivio.moment.widget.ColorDividerDecoration
import com.lanlatix.frame.base.LazyFactory
import com.lanlatix.frame.base.Resource
import app.moment.databinding.ActivityMomentMessageListBinding
import moment2.MomentItem
import moment2.MomentListErrorEmptyData
import moment2.TopicDetailInfo
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.view.ResourceUtils
import statusbar.StatusBarUtil
import unitconvert.UnitConverter

class MomentMessageListActivity : BaseActivity() {
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityMomentMessageListBinding.inflate(layoutInflater) }
    
    /**
     * Paging cursor from the last response; only responses carrying a positive cursor move it.
     */
    private var cursor = 0L
    private val momentViewModel by viewModels<MomentListViewModel> { MomentViewModelFactory() }
    /**
     * Rows accumulated across pages; the adapter shows this list except while the empty
     * placeholder is up.
     */
    private val messages = ArrayList<MomentItem>()
    private val messageListAdapter by LazyFactory.create {
        MultiTypeListAdapter<MomentItem>()
    }
    private var page = 1
    /**
     * Starts true so the first autoRefresh load counts as a refresh; loadData and the observer
     * both read it to choose between clearing and appending.
     */
    private var refreshing = true

    override fun onInitViews() {
        super.onInitViews()
        StatusBarUtil.setup(this)
        setContentView(binding.root)
        binding.topBar.rightView.invisible()
        binding.topBar.setTitle(ResourceUtils.getString(R.string.moment_msg_list_title))

        // Rows are dispatched by class, so message entries and the empty/error placeholder each
        // get their own adapter.
        messageListAdapter.register(TopicDetailInfo::class.java, MomentMessageAdapter())
        messageListAdapter.register(MomentListErrorEmptyData::class.java, MomentEmptyErrorAdapter())
        
        val lineColor = ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFE1E3E6)
        val itemDecoration = createDividerDecoration(lineColor)

        binding.rvLikeList.apply {
            addItemDecoration(itemDecoration)

            layoutManager = LinearLayoutManager(context).also {
                it.orientation = RecyclerView.VERTICAL
            }
            adapter = messageListAdapter
            messageListAdapter.updateItems(messages)
        }

        binding.refreshLayout.apply {
            setOnRefreshListener { refreshLayout ->
                onRefresh(refreshLayout)
            }
            setOnLoadMoreListener { refreshLayout ->
                onLoadMore(refreshLayout)
            }
            // Starts the first load through the refresh listener, so onRefresh rather than a
            // direct loadData call begins the screen.
            autoRefresh()
        }
    }

    override fun onPostSetup() {
        super.onPostSetup()
        momentViewModel.msgList.observe(this) {
            // Both indicators are closed on every result because the observer cannot tell which
            // gesture started the request.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            when (it) {
                is Resource.Success -> {
                    val list = it.data
                    // A zero or negative cursor leaves the stored one alone; for example, with 40
                    // stored and 0 in the response, the next load-more still sends 40.
                    if (list.cursor > 0) {
                        cursor = list.cursor
                    }

                    if (refreshing) {
                        messages.clear()
                    }
                    messages.addAll(it.data.items)
                    messageListAdapter.updateItems(messages)
                    if(messages.isEmpty()){
                        showEmptyState()
                    }
                }
                is Resource.Failure -> {
                    showEmptyState()
                }
            }

        }
    }

    private fun showEmptyState() {
        val list = ArrayList<MomentItem>().apply {
            // The placeholder is half the screen height, e.g. 960 on a 1920-pixel-tall screen;
            // messages is left untouched, so the next success restores the real rows.
            add(MomentListErrorEmptyData(MomentDataListErrorEmptyType.NoMessage, ScreenUtils.getScreenHeight() / 2))
        }
        messageListAdapter.updateItems(list)
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        refreshing = true
        loadData()
    }

    private fun onLoadMore(refreshLayout: RefreshLayout) {
        refreshing = false
        page += 1
        loadData()
    }

    // A refresh starts from cursor 0; loading more continues from the last received cursor.
    fun loadData() {
        // The first argument is true only when loading more.
        momentViewModel.fetchMsgList(!refreshing, page, if(refreshing) 0L else cursor)
    }
    
    private fun createDividerDecoration(@ColorInt color: Int): ColorDividerDecoration {
        return ColorDividerDecoration().apply {
            // Half of the converted value of 1, truncated to an Int, so any converted value below
            // 2 gives a stroke of 0.
            val strokeWidth = (UnitConverter.intToFloat(1)/2).toInt()
            val paddingEnds = UnitConverter.scaleIntToInt(15)
            configure(strokeWidth, color, paddingEnds)
        }
    }
}
