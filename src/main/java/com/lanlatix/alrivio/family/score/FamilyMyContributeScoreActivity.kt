/*
 * Shows season contribution scores from FamilySeasonViewModel in a pull-to-refresh list. Each
 * refresh asks the view model for a new LiveData, drops the observer on the previous one and
 * observes the new one. A successful, non-empty result fills the MultiTypeAdapter, while an empty
 * or failed result shows the empty view instead. Load-more is disabled, so the list holds a single
 * page.
 */
package com.lanlatix.alrivio.family.score

import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.family2.FamilyViewModelFactory
import family.binding.ActivityMyContributeScoreBinding
import family.contribution.FamilyContributionAdapter
import friend.family.SeasonScoreItem
import com.lanlatix.frame.util.dp
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.BaseActivity
import com.drakeet.multitype.MultiTypeAdapter
import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView
import com.lanlatix.alrivio.family.viewmodel.season.FamilySeasonViewModel
import kotlin.LazyThreadSafetyMode
import com.lanlatix.frame.base.LazyFactory
import com.lanlatix.frame.base.Resource
import decoration.SpacingItemDecoration2
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import statusbar.StatusBarUtil

class FamilyMyContributeScoreActivity : BaseActivity() {
    /**
     * NONE skips locking because the binding is only touched from main-thread lifecycle and
     * observer callbacks. Whichever of these reaches it first inflates it.
     */
    private val binding: ActivityMyContributeScoreBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMyContributeScoreBinding.inflate(layoutInflater)
    }

    private val adapter by LazyFactory.create(::MultiTypeAdapter)

    /**
     * Keeps the last LiveData returned by getSeasonContributeScore so the next refresh can detach
     * from it.
     */
    private var scoreLiveData: LiveData<*>? = null

    private val familySeasonViewModel: FamilySeasonViewModel by viewModels<FamilySeasonViewModel> {
        FamilyViewModelFactory()
    }

    override fun onPreSetup() {
        super.onPreSetup()
        refreshScore()
    }

    private fun refreshScore() {
        // Without this, each pull-to-refresh would leave an earlier LiveData observed, and its
        // later emissions would also drive the list and the empty view.
        scoreLiveData?.removeObservers(this)
        familySeasonViewModel.getSeasonContributeScore().also { scoreLiveData = it }.observe(this) { res ->
            binding.refreshLayout.finishRefresh()
            if (res is Resource.Success) {
                if (res.data.isEmpty()) {
                    showEmptyState()
                } else {
                    showListState()
                    // The whole item list is replaced, so notifyDataSetChanged rebinds every row
                    // instead of diffing.
                    adapter.items = res.data
                    adapter.notifyDataSetChanged()
                }
            } else if (res is Resource.Failure) {
                showEmptyState()
            }
        }
    }

    private fun showEmptyState() {
        binding.scoreList.isVisible = false
        binding.emptyView.isVisible = true
        binding.emptyView.show(R.drawable.commonui_record_empty_ic, R.string.commonui_list_empty)
    }

    private fun showListState() {
        binding.scoreList.isVisible = true
        binding.emptyView.isVisible = false
    }

    override fun onInitViews() {
        super.onInitViews()
        StatusBarUtil.setTransparent(this)
        setContentView(binding.root)
        binding.refreshLayout.setEnableRefresh(true)
        // With load-more off, the empty onLoadMore below has no work to do.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // nothing to load beyond the first page
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // reload the score list
                refreshScore()
            }
        })
        binding.scoreList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.scoreList.addItemDecoration(SpacingItemDecoration2(8f.dp, 8f.dp))
        // Rows of type SeasonScoreItem are bound by FamilyContributionAdapter, and no binder is
        // registered for any other item type.
        adapter.register(SeasonScoreItem::class.java, FamilyContributionAdapter())
        binding.scoreList.adapter = adapter
    }
}
