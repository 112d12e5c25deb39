/*
 * Keeps two paged video lists, a default feed and a keyword search, and publishes whichever is
 * active through one LiveData as a pair of state code and items. Each fresh load resets paging and
 * dedup state, then pages 20 items at a time and filters out ids already seen. A generation
 * counter lets search responses from an older or cancelled search be discarded. The selected video
 * id is reapplied to items as they load.
 */
package com.lanlatix.alrivio.youtube.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.youtube.data.YoutubeVideoData
import com.lanlatix.alrivio.module.youtube.data.YoutubeVideoListReq
import videolist.VideoItem
import kotlinx.coroutines.launch
import com.lanlatix.frame.base.Resource
import youtubeapi.YoutubeHttpService

class YoutubeVideoListViewModel : BaseViewModel() {

    companion object {
        /**
         * State codes sent as the pair's first value; 0 means the list is non-empty.
         */
        const val MSG_EMPTY_STATE = 1
        const val MSG_EMPTY_SEARCH_STATE = 2
        const val MSG_ERROR_STATE = 3
    }

    private var selectedVideoId: String? = null

    private val youtubeHttpService by lazy {
        App.get().networkService.createService(YoutubeHttpService::class.java)
    }

    //Video List
    private var nextPageToken: String? = null
    private var hasMore: Boolean = true
    private val videoItems: MutableList<VideoItem> = mutableListOf()
    private val loadedVideoIds = hashSetOf<String>()

    //Search
    private var keyword: String = ""
    private var searchNextPageToken: String? = null
    private var hasMoreSearch: Boolean = true
    private val searchItems: MutableList<VideoItem> = mutableListOf()
    private val searchLoadedIds = hashSetOf<String>()
    /**
     * Incremented on each new search or cancel; a search response whose captured generation no
     * longer matches is ignored.
     */
    private var searchGeneration: Int = 0

    val resultLiveData: MutableLiveData<Pair<Int, List<VideoItem>>> = MutableLiveData()

    fun loadVideoList() {
        scope.launch {
            nextPageToken = null
            hasMore = true
            videoItems.clear()
            loadedVideoIds.clear()
            loadMore()
        }
    }

    fun loadSearchVideoList(keyWord: String = this.keyword) {
        // An empty keyword, including the default when no search has run, falls back to the
        // default list through cancelSearch.
        if (keyWord.isEmpty()) {
            cancelSearch()
            return
        }
        scope.launch {
            keyword = keyWord
            searchGeneration++
            searchNextPageToken = null
            hasMoreSearch = true
            searchItems.clear()
            searchLoadedIds.clear()
            loadMoreSearchResult()
        }
    }

    fun loadMore() {
        scope.launch {
            // On the first page the token is null; the empty third field is the slot the search
            // path fills with its keyword, so this requests the default feed.
            val res = youtubeHttpService.fetchVideoList(
                YoutubeVideoListReq(
                    nextPageToken,
                    20L,
                    ""
                )
            )
            if (res is Resource.Success) {
                val data = res.data.data
                val nextPageToken = data?.nextPageToken
                val videoList = data?.videoList?.filter {
                    !loadedVideoIds.contains(it.videoId)
                }
                // Paging stops when a page has no new ids after filtering or no next token; a page
                // whose 20 items were all seen before filters to empty, so hasMore turns false.
                hasMore = !videoList.isNullOrEmpty() && !nextPageToken.isNullOrEmpty()
                loadedVideoIds.addAll(videoList.orEmpty().map { it.videoId })
                videoItems.addAll(videoList.orEmpty().map {
                    VideoItem(data = it, it.videoId == selectedVideoId)
                })
                this@YoutubeVideoListViewModel.nextPageToken = nextPageToken
            } else if (videoItems.isEmpty()) {
                emitDefault(resultLiveData, Pair(MSG_ERROR_STATE, emptyList()))
                return@launch
            }
            emitDefault(
                resultLiveData,
                Pair(if (videoItems.isEmpty()) MSG_EMPTY_STATE else 0, videoItems)
            )
        }
    }

    fun loadMoreSearchResult() {
        scope.launch {
            val generation = searchGeneration
            val res = youtubeHttpService.fetchVideoList(
                YoutubeVideoListReq(
                    searchNextPageToken,
                    20L,
                    keyword
                )
            )
            // Checked after the suspending call: if a new search or cancelSearch ran meanwhile,
            // this stale response is dropped without touching any state.
            if (generation != searchGeneration) return@launch
            if (res is Resource.Success) {
                val data = res.data.data
                val nextPageToken = data?.nextPageToken
                val videoList = data?.videoList?.filter {
                    !searchLoadedIds.contains(it.videoId)
                }
                hasMoreSearch = !videoList.isNullOrEmpty() && !nextPageToken.isNullOrEmpty()
                searchLoadedIds.addAll(videoList.orEmpty().map { it.videoId })
                searchItems.addAll(videoList.orEmpty().map {
                    VideoItem(data = it, it.videoId == selectedVideoId)
                })
                searchNextPageToken = nextPageToken
            } else if (searchItems.isEmpty()) {
                emitDefault(resultLiveData, Pair(MSG_ERROR_STATE, searchItems))
                return@launch
            }
            emitDefault(
                resultLiveData,
                Pair(if (searchItems.isEmpty()) MSG_EMPTY_SEARCH_STATE else 0, searchItems)
            )
        }
    }

    fun cancelSearch() {
        scope.launch {
            keyword = ""
            // Bumping the generation drops any in-flight search response; search items stay in
            // memory but are no longer emitted because isSearching is now false.
            searchGeneration++
            emitDefault(resultLiveData, Pair(if (videoItems.isEmpty()) MSG_EMPTY_STATE else 0, videoItems))
        }
    }

    fun hasMoreItems(): Boolean {
        return if (isSearching())  hasMoreSearch else hasMore
    }

    /**
     * Searching is defined only by a non-empty keyword, which cancelSearch clears.
     */
    fun isSearching(): Boolean {
        return keyword.isNotEmpty()
    }

    fun selectVideo(videoData: YoutubeVideoData) {
        updateSelectedVideoId(videoData.videoId)
        // Both lists are updated so the selection holds when switching between search and default
        // views; only the active list is emitted.
        searchItems.forEach {
            it.setSelected(it.data.videoId == videoData.videoId)
        }
        videoItems.forEach {
            it.setSelected(it.data.videoId == videoData.videoId)
        }
        if (isSearching()) {
            emitDefault(
                resultLiveData,
                Pair(if (searchItems.isEmpty()) MSG_EMPTY_SEARCH_STATE else 0, searchItems)
            )
        } else {
            emitDefault(
                resultLiveData,
                Pair(if (videoItems.isEmpty()) MSG_EMPTY_STATE else 0, videoItems)
            )
        }
    }

    /**
     * Only records the id: items loaded later get it as their selected flag, while existing items
     * change only through selectVideo.
     */
    fun updateSelectedVideoId(videoId: String?) {
        selectedVideoId = videoId
    }
}
