/*
 * Shows a paged, pull-to-refresh list of users who liked one topic. Router.bind fills topicId from
 * the Intent. The refresh and load-more listeners set page and isRefreshing, then loadData asks
 * the view model for that page. The likeList observer stops both spinners and either replaces or
 * appends to likeItems, which is handed whole to the adapter.
 */
package com.lanlatix.alrivio.moment.usermoment.like

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.moment.databinding.ActivityMomentLikeListBinding
import app.view.ResourceUtils
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.ext.applyPadding
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.moment.R
import com.lanlatix.alrivio.moment.adapter.MomentUserInfoAdapter
import com.lanlatix.alrivio.moment.viewmodel.MomentListViewModel
import com.lanlatix.alrivio.moment.viewmodel.MomentViewModelFactory
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.createLazy
import moment2.LikeUserInfo
import statusbar.StatusBarUtil as ActivityUiHelper

class MomentLikeListActivity : BaseActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMomentLikeListBinding.inflate(layoutInflater)
    }

    private val momentViewModel: MomentListViewModel by viewModels {
        MomentViewModelFactory()
    }

    var topicId: Long? = null

    /**
     * Rows gathered across all loaded pages; cleared only when a refresh result arrives.
     */
    private val likeItems = mutableListOf<LikeUserInfo>()

    private val likeListAdapter by createLazy {
        MultiTypeListAdapter<LikeUserInfo>()
    }

    /** 是否是刷新 */
    private var isRefreshing = true

    /** 当前页码 */
    private var page = 1

    override fun onPreCreate() {
        super.onPreCreate()
        // Fills topicId from the launching Intent, which loadData needs before any request is
        // sent.
        Router.bind(this)
    }

    override fun onPostSetup() {
        super.onPostSetup()

        momentViewModel.likeList.observe(this) { result ->
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            when (result) {
                is Resource.Success -> {
                    // A refresh result replaces the list, while a load-more result is appended to
                    // it.
                    if (isRefreshing) {
                        likeItems.clear()
                    }
                    likeItems.addAll(result.data)
                    likeListAdapter.updateItems(likeItems)
                }
                is Resource.Failure -> {
                    // A failed load more undoes its page increment, so the next attempt asks for
                    // the same page. For example, page 3 falls back to 2, and the next load more
                    // requests 3 again. A failed refresh keeps page 1.
                    if (!isRefreshing && page > 0) {
                        page--
                    }
                }
            }
        }
    }

    override fun onInitViews() {
        super.onInitViews()
        ActivityUiHelper.setup(this)
        setContentView(binding.root)

        binding.titleBar.rightView.applyPadding()
        binding.titleBar.setTitle(ResourceUtils.getString(R.string.moment_like_list_title))

        likeListAdapter.register(LikeUserInfo::class.java, MomentUserInfoAdapter())

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = likeListAdapter
        }

        binding.refreshLayout.setOnRefreshListener {
            isRefreshing = true
            page = 1
            loadData()
        }

        binding.refreshLayout.setOnLoadMoreListener {
            isRefreshing = false
            // Advanced before the request; the observer's failure branch rolls it back.
            page += 1
            loadData()
        }
        // Starts the first load through the refresh listener, so page 1 replaces any existing
        // items.
        binding.refreshLayout.autoRefresh()
    }

    private fun loadData() {
        // No request is sent while topicId is null.
        topicId?.let {
            momentViewModel.fetchLikeList(page, it)
        }
    }
}
