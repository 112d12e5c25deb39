/*
 * Shows the list loaded by getMyMusic in a RecyclerView and switches it to keyword search results
 * and back. The activity-scoped MusicViewModel feeds the full list through selectedMusicList,
 * while each search observes its own LiveData. The searchMode flag decides which of these sources
 * may write to the adapter, and finishSearch reloads the full list. Row clicks from the item
 * binder are passed to the view model, and an empty list shows a view whose button opens
 * LocalMusicFragment as a dialog.
 */
package com.lanlatix.wepary.music.my

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.music.MusicItem as MusicEntity
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.lazyFactory
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.music.SearchableFragment as MusicTabFragment
import com.lanlatix.wepary.music.R
import app.music.ui.MusicListAdapter as MusicItemBinder
import com.lanlatix.wepary.music.databinding.FragmentMyMusicBinding
import music.MusicItemListener as MusicActionListener
import com.lanlatix.alrivio.music.local.LocalMusicFragment
import com.lanlatix.alrivio.music.viewmodel.MusicViewModel
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.drakeet.multitype.MultiTypeAdapter

class MyMusicFragment : BaseFragment(R.layout.fragment_my_music), MusicTabFragment,
    MusicActionListener {

    companion object {
        fun create(): MyMusicFragment {
            return MyMusicFragment()
        }
    }

    private val binding by viewBinding(FragmentMyMusicBinding::bind)
    /**
     * Scoping to the activity shares this view model instance with other fragments of the same
     * activity.
     */
    private val musicViewModel: MusicViewModel by viewModels(ownerProducer = { requireActivity() })
    private val adapter by lazyFactory { MultiTypeAdapter() }
    /**
     * Keeps the latest search LiveData so its observer can be removed before the next search
     * subscribes.
     */
    private var searchResults: LiveData<*>? = null
    /**
     * Both observers check this flag, so a late full-list update cannot overwrite search results,
     * and late search results cannot overwrite the full list.
     */
    var searchMode = false

    private fun clearAdapter() = updateList(ArrayList())

    private fun showContent() {
        binding.apply {
            emptyView.visibility = View.GONE
            musicList.visibility = View.VISIBLE
        }
    }

    private fun showEmpty() {
        binding.apply {
            emptyView.visibility = View.VISIBLE
            musicList.visibility = View.GONE
        }
        // The button creates LocalMusicFragment by reflection, so that class needs a no-argument
        // constructor, and shows it through the child fragment manager.
        binding.emptyView.show(
            R.drawable.music_empty_ic,
            R.string.music_empty,
            buttonTextRes = R.string.music_add_songs,
            onButtonClick = {
                val fragmentManager = childFragmentManager
                val fragment = LocalMusicFragment::class.java.newInstance() as BaseDialogFragment
                fragment.arguments = null
                fragment.show(fragmentManager)
            }
        )
    }

    /**
     * Visibility is switched before the items are replaced, and notifyDataSetChanged rebinds every
     * row.
     */
    private fun updateList(list: List<MusicEntity>) {
        if (list.isEmpty()) {
            showEmpty()
        } else {
            showContent()
        }
        adapter.items = list
        adapter.notifyDataSetChanged()
    }

    override fun finishSearch() {
        // Repeated calls outside search do nothing. The flag is cleared even before the view
        // exists, so a later search starts from a cleared adapter.
        if (!searchMode) return
        searchMode = false
        if (!isViewCreated()) return
        clearAdapter()
        musicViewModel.getMyMusic()
    }

    override fun initViews() {
        super.initViews()
        // With no animator, notifyItemChanged rebinds rows without a change animation.
        binding.musicList.itemAnimator = null
        binding.musicList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Passing this makes row actions call back into the click handlers below.
        adapter.register(MusicEntity::class.java, MusicItemBinder(true, this))
        binding.musicList.adapter = adapter
    }

    override fun loadData() {
        super.loadData()
        musicViewModel.getMyMusic()
    }

    override fun observeViewModel() {
        super.observeViewModel()

        musicViewModel.selectedMusicList.observe(viewLifecycleOwner) {
            if (searchMode) return@observe
            updateList(it)
        }

        // Collect the adapter positions of items that appear in the updated list
        musicViewModel.recentMusicList.observe(viewLifecycleOwner) { recommendMusicList ->
            val removeIndexes = mutableListOf<Int>()
            // The result is ordered by adapter position. For example, rows with ids 1, 2, 3 and a
            // recent list with ids 3, 1 yield indexes 0 and 2.
            adapter.items.forEachIndexed { index, any ->
                val music = any as? MusicEntity ?: return@forEachIndexed
                recommendMusicList.forEach {
                    if (music.id == it.id) {
                        removeIndexes.add(index)
                    }
                }
                if (removeIndexes.size == recommendMusicList.size) return@forEachIndexed
            }
            removeIndexes.forEach {
                adapter.notifyItemChanged(it)
            }
        }
    }

    override fun search(keyword: String) {
        if (!isViewCreated()) return
        if (!searchMode) {
            // The adapter is cleared only when entering search mode, so one keyword's results stay
            // visible until the next keyword's results arrive.
            clearAdapter()
        }
        searchMode = true
        // Each call replaces the observer of the previous keyword; results that arrive after
        // search mode ends are dropped.
        searchResults?.removeObservers(viewLifecycleOwner)
        val results = musicViewModel.searchMyMusic(keyword)
        searchResults = results
        results.observe(viewLifecycleOwner) {
            if (!searchMode) return@observe
            // Only Success replaces the list; other Resource states leave the current rows in
            // place.
            if (it is Resource.Success) {
                updateList(it.data)
            }
        }
    }

    override fun onRemoveClick(item: MusicEntity) {
        super.onRemoveClick(item)
        musicViewModel.removeFromMyMusic(item)
    }

    override fun onPlayClick(item: MusicEntity) {
        super.onPlayClick(item)
        musicViewModel.playMusic(item)
    }

    override fun onDownloadClick(item: MusicEntity) {
        super.onDownloadClick(item)
        musicViewModel.downloadMusic(item)
    }

    fun onPauseClick(item: MusicEntity) {
        musicViewModel.pause2()
    }
}
