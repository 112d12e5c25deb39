/*
 * Pages through and searches the server's video list and plays either a tapped row or a pasted
 * link in the room. Each emission of the view model's resultLiveData, a pair of state and items,
 * refreshes the rows, the load-more switch, the error or empty view and the add button. A row tap
 * is kept in `selected` and also passed to the view model through selectVideo. Both ways of
 * playing go through AddYoutubeVideoFragment.playInRoom, which needs a YoutubeFragment above this
 * dialog; without one nothing plays and the dialog stays open.
 */
package com.lanlatix.alrivio.youtube

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.youtube.binding.VideoListItemBinding
import app.youtube.binding.VideoSearchBinding
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.module.youtube.data.YoutubeVideoData
import com.lanlatix.alrivio.youtube.datasource.YoutubeLocalService
import com.lanlatix.alrivio.youtube.viewmodel.YoutubeVideoListViewModel
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.TimeUtils
import videolist.VideoItem

/**
 * "/youtube_video_list": the server's list of videos (and a search in it) from [YoutubeVideoListViewModel];
 * a tapped row is selected and "add" plays it in the room. A pasted link (the bottom's link input) plays too;
 * its guide shows until it was seen once.
 */
class YoutubeVideoListFragment : BaseDialogFragment(R.layout.video_search) {

    private val binding by viewBinding(VideoSearchBinding::bind)
    /**
     * Scoped to this dialog, so the list, the search and the paging state are dropped with it.
     */
    private val viewModel by viewModels<YoutubeVideoListViewModel>()
    private val adapter = VideoAdapter()
    /**
     * The row last tapped; null until then, so the add button does nothing before any tap.
     */
    private var selected: YoutubeVideoData? = null

    /**
     * The base attributes are applied first, and this layout call then overrides their size so the
     * dialog fills the screen.
     */
    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun initViews() {
        binding.rvVideoList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvVideoList.adapter = adapter
        // Pull-to-refresh is off; the first page comes from loadData and later pages only from
        // load-more.
        binding.refreshLayout.setEnableRefresh(false)
        // Pages whichever list is on screen: search results while searching, the full list
        // otherwise. The spinner stops in the observer with finishLoadMore.
        binding.refreshLayout.setOnLoadMoreListener {
            if (viewModel.isSearching()) viewModel.loadMoreSearchResult() else viewModel.loadMore()
        }
        // Only the keyboard's search action runs a search. Any other action returns false, so it
        // keeps its default handling.
        binding.searchEditText.setOnEditorActionListener { v, actionId, _ ->
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return@setOnEditorActionListener false
            viewModel.loadSearchVideoList(v.text?.toString()?.trim().orEmpty())
            true
        }
        // Clears the query and tells the view model to leave the search and go back to the plain
        // list.
        binding.searchCancel.setOnClickListener {
            binding.searchEditText.setText("")
            viewModel.cancelSearch()
        }
        // Retries the first page of whichever list failed. Unlike the editor action, the search
        // call here passes no query.
        binding.vVideoListError.onRetry = {
            if (viewModel.isSearching()) viewModel.loadSearchVideoList() else viewModel.loadVideoList()
        }
        binding.addVideoButton.setOnClickListener { selected?.let(::play) }
        binding.addVideoInclude.addBtn.setOnClickListener {
            val videoId = AddYoutubeVideoFragment.videoIdOf(binding.addVideoInclude.editText.text?.toString().orEmpty())
            if (videoId == null) {
                Toast.makeText(requireContext(), R.string.youtube_cannot_play_link, Toast.LENGTH_SHORT).show()
            } else {
                play(YoutubeVideoData(videoId))
            }
        }
        // The guide stays visible until the flag is set, and only a tap on the guide sets it.
        binding.manualAddGuide.root.visibility = if (YoutubeLocalService.manualAddYoutubeGuideShow) View.GONE else View.VISIBLE
        binding.manualAddGuide.root.setOnClickListener {
            YoutubeLocalService.manualAddYoutubeGuideShow = true
            it.visibility = View.GONE
        }
    }

    override fun observeViewModel() {
        // Every emission ends the load-more spinner and enables load-more only while the view
        // model reports more items.
        viewModel.resultLiveData.observe(viewLifecycleOwner) { (state, items) ->
            binding.refreshLayout.finishLoadMore()
            binding.refreshLayout.setEnableLoadMore(viewModel.hasMoreItems())
            // toList hands the adapter its own copy, so later changes to the view model's list
            // cannot alter the rows without a notify.
            adapter.items = items.toList()
            when (state) {
                YoutubeVideoListViewModel.MSG_ERROR_STATE ->
                    binding.vVideoListError.showEmptyError(R.drawable.commonui_net_error_ic, R.string.common_net_error)
                YoutubeVideoListViewModel.MSG_EMPTY_STATE, YoutubeVideoListViewModel.MSG_EMPTY_SEARCH_STATE ->
                    binding.vVideoListError.showEmptyError(R.drawable.commonui_search_empty_ic, R.string.youtube_no_video, retry = false)
                else -> binding.vVideoListError.hide()
            }
            // Refreshed on each emission rather than in the row click itself.
            binding.addVideoButton.isEnabled = selected != null
        }
    }

    override fun loadData() {
        viewModel.loadVideoList()
    }

    /**
     * Dismisses only when playInRoom returned true, that is, when a player above this dialog took
     * the video.
     */
    private fun play(data: YoutubeVideoData) {
        if (AddYoutubeVideoFragment.playInRoom(this, data)) dismissAllowingStateLoss()
    }

    private inner class VideoAdapter : RecyclerView.Adapter<VideoAdapter.Holder>() {
        var items: List<VideoItem> = emptyList()
            set(value) {
                field = value
                // Redraws every row, so the selection marks follow the new items.
                notifyDataSetChanged()
            }

        inner class Holder(val item: VideoListItemBinding) : RecyclerView.ViewHolder(item.root)

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(VideoListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            holder.item.ivVideo.setImageUrl(item.data.videoImg)
            holder.item.tvDesc.text = item.data.videoName
            // The duration is scaled by 1000 before formatting; for example, 95 becomes 95000.
            holder.item.tvDuration.text = TimeUtils.formatDuration((item.data.videoDuration * 1000).toLong())
            // The mark comes from the item's own flag, not from `selected`, so it changes only
            // when the view model emits new items.
            holder.item.ivSelected.visibility = if (item.isSelected()) View.VISIBLE else View.GONE
            holder.item.root.setOnClickListener {
                // Stored locally for the add button and sent to the view model, which owns the
                // rows' selected flags.
                selected = item.data
                viewModel.selectVideo(item.data)
            }
        }
    }
}
