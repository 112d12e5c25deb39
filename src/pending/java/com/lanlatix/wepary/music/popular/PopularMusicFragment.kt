/*
 * Shows a refreshable, pageable music list backed by an activity-scoped MusicViewModel, and can
 * switch it into a search mode that replaces the list with keyword results. Pull-to-refresh and
 * load-more from the refresh layout call the view model, while the list contents themselves arrive
 * through the getMyMusicList observer set up in observeViewModel. The searchMode flag is the
 * shared state: each observer checks it so that late non-search results cannot overwrite search
 * results, and search results arriving after search ends are ignored. Row clicks come back through
 * MusicActionCallback, and only play and download reach the view model.
 */
package com.lanlatix.wepary.music.popular

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.core.music.data.MusicEntity
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.lazyInit
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.frame.ui.list.adapter.MusicAdapter
import com.lanlatix.frame.util.isNetworkAvailable
import com.lanlatix.wepary.music.MusicTabFragment
import com.lanlatix.wepary.music.R
import com.lanlatix.wepary.music.adapter.MusicItemViewBinder
import com.lanlatix.wepary.music.databinding.FragmentPopularMusicBinding
import com.lanlatix.wepary.music.listener.MusicActionCallback
import com.lanlatix.wepary.music.viewmodel.MusicViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import java.util.ArrayList

class PopularMusicFragment : BaseFragment(R.layout.fragment_popular_music), MusicTabFragment,
    MusicActionCallback {

    companion object {

        fun create() : PopularMusicFragment {
            return PopularMusicFragment()
        }
    }

    private val binding by viewBinding(FragmentPopularMusicBinding::bind)

    /**
     * Scoped to the activity, so fragments of the same activity that request it the same way share
     * one instance and its list data.
     */
    private val musicViewModel by viewModels<MusicViewModel>(ownerProducer = { requireActivity() })

    private val adapter by lazyInit {
        MusicAdapter()
    }

    override var searchMode = false

    private fun clearAdapter() {
        updateList(ArrayList())
    }

    /**
     * The load-more indicator is stopped before the searchMode check, so it stops even when the
     * result is ignored; an empty successful page marks the end of the data and disables further
     * load-more.
     */
    private fun loadMoreMusic() {
        musicViewModel.loadMoreRemoteMusic().observe(viewLifecycleOwner) {
            binding.refreshLayout.finishLoadMore()
            if (searchMode) {
                return@observe
            }
            if (it is Resource.Success) {
                if (it.get().isEmpty()) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
        }
    }

    private fun refreshMusic() {
        // Without a network it returns before calling the view model, but still finishes the
        // refresh so the indicator stops.
        if (!isNetworkAvailable()) {
            binding.refreshLayout.finishRefresh()
            showNetError()
            return
        }
        musicViewModel.refreshRemoteMusic().observe(viewLifecycleOwner) {
            binding.refreshLayout.finishRefresh()
            if (searchMode) {
                return@observe
            }
            if (it is Resource.Failure) {
                showNetError()
            }
        }
    }

    private fun showContent() {
        binding.errorView.isVisible = false
        binding.musicList.isVisible = true
    }

    private fun showEmpty() {
        binding.errorView.isVisible = true
        binding.musicList.isVisible = false
        binding.errorView.show(R.drawable.music_empty_ic, R.string.music_empty)
    }

    private fun showNetError() {
        // When rows are already shown, a failure leaves them in place instead of hiding the list
        // behind the error view.
        if (adapter.getItems().isNotEmpty()) {
            return
        }
        binding.errorView.isVisible = true
        binding.musicList.isVisible = false
        binding.errorView.show(
            com.wenext.lama.R.drawable.commonui_net_error_ic,
            com.wenext.lama.R.string.common_net_error
        )
    }

    /**
     * Visibility is switched first, then the whole adapter contents are replaced and redrawn; an
     * empty list shows the empty-state view instead of the list.
     */
    private fun updateList(list: List<MusicEntity>) {
        if (list.isEmpty()) {
            showEmpty()
        } else {
            showContent()
        }
        adapter.setItems(list)
        adapter.notifyDataSetChanged()
    }

    private fun updateRemoteMusic(list: List<MusicEntity>) {
        if (searchMode) {
            return
        }
        updateList(list)
    }

    override fun finishSearch() {
        // The flag is cleared even when the view is not created; only with a view is the list
        // emptied and the cached remote list reloaded through updateRemoteMusic.
        if (!searchMode) {
            return
        }
        searchMode = false
        if (!isViewCreated()) {
            return
        }
        clearAdapter()
        musicViewModel.getCacheRemoteMusic().observe(viewLifecycleOwner) {
            updateRemoteMusic(it)
        }
    }

    override fun initViews() {
        super.initViews()
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshMusic()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadMoreMusic()
            }
        })
        binding.musicList.run {
            itemAnimator = null
            layoutManager = LinearLayoutManager(this@PopularMusicFragment.context, RecyclerView.VERTICAL, false)
            this@PopularMusicFragment.adapter.register(MusicEntity::class.java, MusicItemViewBinder(false, this@PopularMusicFragment))
            this.adapter = this@PopularMusicFragment.adapter

        }
    }

    override fun loadData() {
        super.loadData()
        refreshMusic()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Outside search mode this observer is what fills the list; refresh and load-more only
        // report status and end conditions.
        musicViewModel.getMyMusicList().observe(viewLifecycleOwner) { list ->
            updateRemoteMusic(list)
        }
        musicViewModel.getPopularMusicList().observe(viewLifecycleOwner) { list ->
            // Refresh every row whose music appears in the updated list
            val changedIndexes = ArrayList<Int>()
            // Each row is matched by id against every entry of the update, so with row ids 5, 7
            // and 9 and an update holding id 7, only row index 1 is redrawn. A duplicate id in the
            // update adds the same index more than once, and non-MusicEntity rows are skipped.
            adapter.getItems().forEachIndexed { index, any ->
                val item = any as? MusicEntity
                if (item != null) {
                    list.forEach { m ->
                        if (item.id == m.id) {
                            changedIndexes.add(index)
                        }
                    }
                }
            }
            changedIndexes.forEach {
                adapter.notifyItemChanged(it)
            }
        }
    }

    override fun onAddClick(item: MusicEntity) {
        super.onAddClick(item)
    }

    override fun onDownloadClick(item: MusicEntity) {
        // Download and play are forwarded to the shared view model; the other click callbacks only
        // run the default behavior.
        super.onDownloadClick(item)
        musicViewModel.downloadMusic(item)
    }

    override fun onPauseClick(item: MusicEntity) {
        super.onPauseClick(item)
    }

    override fun onPlayClick(item: MusicEntity) {
        super.onPlayClick(item)
        musicViewModel.playMusic(item)
    }

    override fun onRemoveClick(item: MusicEntity) {
        super.onRemoveClick(item)
    }

    override fun search(keyword: String) {
        if (!isViewCreated()) {
            return
        }
        // The list is cleared only when entering search mode, so a second search keeps showing the
        // earlier results until new ones arrive.
        if (!searchMode) {
            clearAdapter()
        }
        searchMode = true
        // Results that arrive after finishSearch are dropped by the searchMode check; a failure
        // shows the network error only when nothing is listed.
        musicViewModel.searchRemoteMusic(keyword).observe(viewLifecycleOwner) { result ->
            if (!searchMode) {
                return@observe
            }
            if (result is Resource.Success) {
                updateList(result.get())
            } else if (result is Resource.Failure) {
                showNetError()
            }
        }
    }
}
