/*
 * Shows a pull-to-refresh list of remote music from an activity-scoped MusicViewModel, and swaps
 * it for search results while a search is active. Refresh and load-more calls return LiveData that
 * only settles the refresh layout and the error view. The list itself is filled from
 * pendingMusicList, and searchMusicList redraws rows whose ids match. The searchMode flag blocks
 * remote updates so search results are not overwritten, and searchSeq drops results from searches
 * that a newer one has replaced.
 */
package com.lanlatix.alrivio.music.profile

import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.isNetworkAvailable as isNetworkConnected
import com.lanlatix.alrivio.commonui.BaseFragment
import com.drakeet.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.music.SearchableFragment
import com.lanlatix.alrivio.music.databinding.FragmentPopularMusicBinding
import com.lanlatix.alrivio.music.viewmodel.MusicViewModel
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.lazyFactory
import music.MusicItemListener
import app.music.MusicItem
import app.toast2.Toaster
import com.lanlatix.alrivio.music.R
import com.lanlatix.alrivio.R as CommonR
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout

class ProfilePopularMusicFragment : BaseFragment(R.layout.fragment_popular_music), SearchableFragment, MusicItemListener {

    private val binding by viewBinding(FragmentPopularMusicBinding::bind)
    /**
     * Scoped to the activity, so the music state outlives this fragment's view and is shared with
     * anything else using that scope.
     */
    private val musicViewModel: MusicViewModel by viewModels({ requireActivity() })

    private val adapter by lazyFactory {
        MultiTypeAdapter()
    }
    var searchMode = false
    /**
     * Each search takes the next number and its observer keeps it. For example, "a" gets 1 and
     * "ab" gets 2, so a late result for "a" sees 1 != 2 and is ignored.
     */
    private var searchSeq = 0

    companion object {
        fun newInstance(): ProfilePopularMusicFragment {
            return ProfilePopularMusicFragment()
        }
    }

    override fun initViews() {
        super.initViews()
        binding.refreshLayout.apply {
            setEnableRefresh(true)
            setEnableLoadMore(true)
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    loadMoreMusic()
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    refreshMusic()
                }
            })
        }
        // With no animator, notifyItemChanged redraws the matched rows in place without change
        // animations.
        binding.musicList.itemAnimator = null
        binding.musicList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapter.register(MusicItem::class.java, MusicDownloadAdapter(this@ProfilePopularMusicFragment))
        binding.musicList.adapter = adapter
    }

    override fun loadData() {
        super.loadData()
        refreshMusic()
    }

    private fun clearAdapter() {
        updateList(mutableListOf())
    }

    private fun loadMoreMusic() {
        val liveData = musicViewModel.loadMoreRemoteMusic()
        liveData.observe(viewLifecycleOwner) {
            // Runs before the searchMode check so the load-more spinner stops even if a search
            // started in the meantime.
            binding.refreshLayout.finishLoadMore()
            if (searchMode) return@observe
            if (it is Resource.Success) {
                // New items arrive through pendingMusicList rather than here, so an empty
                // successful page just marks the end and switches the footer to its no-more-data
                // state.
                if (it.data.isEmpty()) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
        }
    }

    private fun refreshMusic() {
        // When offline, the view model is not called; the spinner stops at once and the error view
        // is shown.
        if (!isNetworkConnected()) {
            binding.refreshLayout.finishRefresh()
            showNetError()
            return
        }
        val liveData = musicViewModel.refreshRemoteMusic()
        liveData.observe(viewLifecycleOwner) { state ->
            binding.refreshLayout.finishRefresh()
            if (searchMode) return@observe
            if (state is Resource.Failure) {
                showNetError()
            }
        }
    }

    private fun showContent() {
        binding.errorView.isGone = true
        binding.musicList.isGone = false
    }

    private fun showEmpty() {
        binding.errorView.isGone = false
        binding.musicList.isGone = true
        binding.errorView.show(R.drawable.music_empty_ic, R.string.music_empty)
    }

    private fun showNetError() {
        // Items already on screen stay visible; the error page only replaces an empty list.
        if (adapter.items.isNotEmpty()) return
        binding.errorView.isGone = false
        binding.musicList.isGone = true
        binding.errorView.show(CommonR.drawable.commonui_net_error_ic, CommonR.string.common_net_error)
    }

    /**
     * An empty list shows the empty state and a non-empty one shows the list, then every row is
     * redrawn.
     */
    private fun updateList(list: List<MusicItem>) {
        if (list.isEmpty()) {
            showEmpty()
        } else {
            showContent()
        }
        adapter.items = list
        adapter.notifyDataSetChanged()
    }

    private fun updateRemoteMusic(list: List<MusicItem>) {
        // Remote updates are dropped during search so they cannot replace the search results.
        if (searchMode) return
        updateList(list)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        musicViewModel.pendingMusicList.observe(viewLifecycleOwner) { list ->
            updateRemoteMusic(list)
        }
        // Refresh the rows whose music item appears in the updated list
        musicViewModel.searchMusicList.observe(viewLifecycleOwner) { list ->
            val updatePos = mutableListOf<Int>()
            // Each row's id is compared with every id in the update. For example, update ids {5,
            // 9} that sit at rows 0 and 3 lead to notifyItemChanged(0) and notifyItemChanged(3).
            adapter.items.forEachIndexed { index, it ->
                if (it is MusicItem) {
                    list.forEach { newItem ->
                        if (it.id == newItem.id) {
                            updatePos.add(index)
                        }
                    }
                }
                if (updatePos.size == list.size) {
                    return@forEachIndexed
                }
            }
            updatePos.forEach {
                adapter.notifyItemChanged(it)
            }
        }
    }

    override fun search(keyword: String) {
        if (!isViewCreated()) return
        // Only the first search of a session clears the remote list; later searches keep the
        // previous results on screen until new ones arrive.
        if (!searchMode) {
            clearAdapter()
        }
        searchMode = true
        val seq = ++searchSeq
        // Results are applied only while search mode is on and this is still the latest search.
        musicViewModel.searchRemoteMusic(keyword).observe(viewLifecycleOwner) { state ->
            if (!searchMode || seq != searchSeq) return@observe
            when (state) {
                is Resource.Success -> {
                    updateList(state.data)
                }

                is Resource.Failure -> {
                    showNetError()
                }
            }
        }
    }

    override fun finishSearch() {
        if (!searchMode) return
        // The flag is cleared even when no view exists, so remote updates resume once a view is
        // created.
        searchMode = false
        if (!isViewCreated()) return
        clearAdapter()
        // Refills the list from the cached remote music instead of fetching it again.
        musicViewModel.getCacheRemoteMusic().observe(viewLifecycleOwner) { list ->
            updateRemoteMusic(list)
        }
    }

    override fun onDownloadClick(item: MusicItem) {
        super.onDownloadClick(item)
        musicViewModel.downloadMusic(item)
    }

    override fun onPlayClick(item: MusicItem) {
        super.onPlayClick(item)
        // Playback needs RoomModule.isSpeaking() to be true; otherwise a toast is shown and
        // nothing plays.
        if (!RoomModule.isSpeaking()) {
            Toaster.toastResource(R.string.music_play_need_mic_on)
            return
        }
        musicViewModel.playMusic(item)
    }
}
