/*
 * Shows popular music in a pull-to-refresh list, with a search mode that swaps the list's
 * contents. Refresh and load-more requests go to a view model shared with the activity. Remote
 * lists come back through pendingMusicList into updateRemoteMusic, and search results come back
 * through the LiveData that search gets. The searchMode and searchSeq flags decide which incoming
 * results may replace the adapter's items, and finishSearch reloads the cached remote list.
 */
package com.lanlatix.alrivio.music.popular

import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.isNetworkAvailable
import com.lanlatix.alrivio.commonui.BaseFragment
import com.drakeet.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.music.R
import com.lanlatix.alrivio.music.SearchableFragment
import com.lanlatix.alrivio.music.databinding.FragmentPopularMusicBinding
import com.lanlatix.alrivio.music.viewmodel.MusicViewModel
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.createLazy
import app.music.MusicItem
import music.MusicItemListener
import app.music.ui.MusicListAdapter
import app.toast2.Toaster

class PopularMusicFragment : BaseFragment(R.layout.fragment_popular_music), SearchableFragment, MusicItemListener {

    companion object {
        fun newInstance(): PopularMusicFragment {
            return PopularMusicFragment()
        }
    }

    private val binding by viewBinding(FragmentPopularMusicBinding::bind)
    /**
     * Scoped to the activity, so every fragment of that activity that asks for MusicViewModel this
     * way gets the same instance and its LiveData.
     */
    private val musicViewModel by viewModels<MusicViewModel>(ownerProducer = { requireActivity() })
    private val adapter by createLazy(::MultiTypeAdapter)

    var searchMode = false
    /**
     * Goes up by one on each search, so a result can be matched to the search that asked for it.
     */
    private var searchSeq = 0

    override fun initViews() {
        super.initViews()
        binding.let { b ->
            b.refreshLayout.setEnableRefresh(true)
            b.refreshLayout.setEnableLoadMore(true)
            b.refreshLayout.setOnRefreshLoadMoreListener(object : com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
                    loadMoreMusic()
                }

                override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
                    refreshMusic()
                }
            })
            b.musicList.run {
                // With no item animator, notifyItemChanged redraws a row without the change
                // animation.
                itemAnimator = null
                layoutManager = LinearLayoutManager(this@PopularMusicFragment.context, RecyclerView.VERTICAL, false)
                this@PopularMusicFragment.adapter.register(MusicItem::class.java, MusicListAdapter(false, this@PopularMusicFragment))
                adapter = this@PopularMusicFragment.adapter
            }
        }
    }

    override fun loadData() {
        super.loadData()
        refreshMusic()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        musicViewModel.let { vm ->
            vm.pendingMusicList.observe(viewLifecycleOwner) { musicList ->
                updateRemoteMusic(musicList)
            }
            vm.searchMusicList.observe(viewLifecycleOwner) { musicList ->
                // Refresh the rows whose music id appears in the changed list
                val changedPositions = ArrayList<Int>()
                // Example: with items [A, B, C] and a changed list holding C, only position 2 is
                // notified.
                adapter.items.forEachIndexed { index, item ->
                    val musicItem = item as? MusicItem
                    if (musicItem != null) {
                        for (changed in musicList) {
                            if (musicItem.id == changed.id) {
                                changedPositions.add(index)
                            }
                        }
                    }
                }
                changedPositions.forEach { adapter.notifyItemChanged(it) }
            }
        }
    }

    override fun onDownloadClick(item: MusicItem) {
        super.onDownloadClick(item)
        musicViewModel.downloadMusic(item)
    }

    override fun onPlayClick(item: MusicItem) {
        super.onPlayClick(item)
        // Play only goes ahead while RoomModule.isSpeaking() returns true. Otherwise a toast is
        // shown and nothing is played.
        if (!RoomModule.isSpeaking()) {
            Toaster.toastResource(R.string.music_play_need_mic_on)
            return
        }
        musicViewModel.playMusic(item)
    }

    override fun search(keyword: String) {
        if (!isViewCreated()) return
        // The list is cleared only when search mode is entered. Later searches keep the earlier
        // results on screen until new ones arrive.
        if (!searchMode) clearAdapter()
        searchMode = true
        val seq = ++searchSeq
        musicViewModel.searchRemoteMusic(keyword).observe(viewLifecycleOwner) { result ->
            if (!searchMode || seq != searchSeq) return@observe
            if (result is Resource.Success) {
                updateList(result.data)
            } else if (result is Resource.Failure) {
                showNetError()
            }
        }
    }

    override fun finishSearch() {
        // Calling this outside search mode does nothing.
        if (!searchMode) return
        searchMode = false
        // The flag is reset before this check, so remote updates are accepted again even when no
        // view exists.
        if (!isViewCreated()) return
        clearAdapter()
        // Restores the remote list that the view model has cached instead of waiting for a new
        // refresh.
        musicViewModel.getCacheRemoteMusic().observe(viewLifecycleOwner) { musicList -> updateRemoteMusic(musicList) }
    }

    private fun clearAdapter() {
        updateList(mutableListOf())
    }

    private fun loadMoreMusic() {
        musicViewModel.loadMoreRemoteMusic().observe(viewLifecycleOwner) { result ->
            binding.refreshLayout.finishLoadMore()
            if (searchMode) return@observe
            // A successful but empty page is taken to mean the end of the list, which turns off
            // further load-more.
            if (result is Resource.Success && result.data.isEmpty()) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    private fun refreshMusic() {
        // When offline, the spinner is stopped and the error is shown without asking the view
        // model.
        if (!isNetworkAvailable()) {
            binding.refreshLayout.finishRefresh()
            showNetError()
            return
        }
        musicViewModel.refreshRemoteMusic().observe(viewLifecycleOwner) { result ->
            binding.refreshLayout.finishRefresh()
            if (searchMode) return@observe
            if (result is Resource.Failure) {
                showNetError()
            }
        }
    }

    private fun showContent() {
        binding.errorView.visibility = View.GONE
        binding.musicList.visibility = View.VISIBLE
    }

    private fun showEmpty() {
        binding.errorView.visibility = View.VISIBLE
        binding.musicList.visibility = View.GONE
        binding.errorView.show(R.drawable.music_empty_ic, R.string.music_empty)
    }

    private fun showNetError() {
        // The network error is shown only over an empty list. Rows already loaded stay visible.
        if (adapter.items.isNotEmpty()) return
        binding.errorView.visibility = View.VISIBLE
        binding.musicList.visibility = View.GONE
        binding.errorView.show(
            com.lanlatix.alrivio.R.drawable.commonui_net_error_ic,
            com.lanlatix.alrivio.R.string.common_net_error
        )
    }

    private fun updateList(musicList: List<MusicItem>) {
        // Picks the empty view or the list before the items are swapped, based only on whether the
        // new list is empty.
        if (musicList.isEmpty()) showEmpty() else showContent()
        adapter.items = musicList
        adapter.notifyDataSetChanged()
    }

    private fun updateRemoteMusic(musicList: List<MusicItem>) {
        // Remote updates are ignored while searching so they can't overwrite search results.
        // finishSearch reloads them afterwards.
        if (searchMode) return
        updateList(musicList)
    }
}
