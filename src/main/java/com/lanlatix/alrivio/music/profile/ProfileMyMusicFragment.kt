/*
 * Shows the user's own music list on a profile screen and lets them pick one track as profile
 * music or remove the current one. Lists from MusicViewModel's selectedMusicList, or from search
 * results, go through updateList, which copies them, moves the current profile music to the top,
 * fills the MultiTypeAdapter and then sets the empty view and buttons through showAddButton.
 * profileMusicLiveData in the activity-scoped UserProfileSoundViewModel is shared state: while it
 * holds available music, row taps cannot change the selection, and each change to it redraws the
 * list. searchMode decides which source may replace the list, and search and finishSearch switch
 * between the two.
 */
package com.lanlatix.alrivio.music.profile

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.click
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.drakeet.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.music.R
import com.lanlatix.alrivio.music.SearchableFragment
import com.lanlatix.alrivio.music.local.LocalMusicFragment
import com.lanlatix.alrivio.music.viewmodel.MusicViewModel
import com.lanlatix.alrivio.sound.UserProfileSoundViewModel
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.createLazy as create
import app.music.binding.CurrentMusicBinding as FragmentProfileMyMusicBinding
import kotlinx.coroutines.launch
import music.MusicItemListener
import app.music.MusicItem
import app.toast2.Toaster

class ProfileMyMusicFragment : BaseFragment(R.layout.fragment_profile_my_music), SearchableFragment, MusicItemListener {

    /**
     * Set by row taps or by updateList when a row matches the profile music, cleared when profile
     * music becomes null, and sent by btnUseMusic.
     */
    override var selectedMusicItem: MusicItem? = null
    /**
     * While true, selectedMusicList updates are ignored so search results stay on screen.
     */
    var searchMode: Boolean = false

    private val binding by viewBinding(FragmentProfileMyMusicBinding::bind)

    /**
     * Its owner is the activity, so fragments that also use the activity as owner share this
     * instance.
     */
    private val musicViewModel by viewModels<MusicViewModel>({ requireActivity() })

    internal val profileMusicViewModel by activityViewModels<UserProfileSoundViewModel>()

    private val adapter by create { MultiTypeAdapter() }
    /**
     * Kept so the previous search's observers can be removed; otherwise results for an older
     * keyword could still reach updateList.
     */
    private var searchResults: LiveData<*>? = null

    companion object {

        fun newInstance(): ProfileMyMusicFragment {
            return ProfileMyMusicFragment()
        }
    }

    override fun initViews() {
        super.initViews()
        // With no animator, the frequent notifyItemChanged and notifyDataSetChanged calls redraw
        // rows without change animations.
        binding.musicList.itemAnimator = null
        binding.musicList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Row callbacks come back to this fragment through MusicItemListener.
        adapter.register(MusicItem::class.java, ProfileMusicAdapter(true, this))
        binding.musicList.adapter = adapter
        binding.btnRemove.click {
            // Each click starts a new observation; only on Success is the local profile music
            // cleared.
            profileMusicViewModel.removeProfileMusic().observe(viewLifecycleOwner) {
                Toaster.toastResult(it)
                if (it is Resource.Success) {
                    profileMusicViewModel.clearMusic()
                }
            }
        }
        binding.btnUseMusic.click {
            lifecycleScope.launch {
                // With nothing selected the click does nothing.
                val selectedMusic = selectedMusicItem ?: return@launch
                profileMusicViewModel.selectMusic(selectedMusic).observe(viewLifecycleOwner) { result ->
                    if (result is Resource.Success) {
                        Toaster.toastResource(R.string.profile_add_success)
                        profileMusicViewModel.playMusic(result.data)
                        loadData()
                    } else {
                        Toaster.toastResult(result)
                    }
                }
            }
        }
    }

    override fun loadData() {
        super.loadData()
        musicViewModel.getMyMusic()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        musicViewModel.selectedMusicList.observe(viewLifecycleOwner) {
            if (searchMode) {
                return@observe
            }
            updateList(it)
        }
        musicViewModel.recentMusicList.observe(viewLifecycleOwner) {
            // Rebinds only the rows whose MusicItem id matches a recent item. Example: items [A,
            // B, C] and recent [C] give positions [2], so only row 2 is notified.
            val changedItemPositions = mutableListOf<Int>()
            adapter.items.forEachIndexed { index, item ->
                if (item !is MusicItem) {
                    return@forEachIndexed
                }
                it.forEach { recentMusic ->
                    if (item.id == recentMusic.id) {
                        changedItemPositions.add(index)
                    }
                }
                if (changedItemPositions.size == it.size) {
                    return@forEachIndexed
                }
            }
            changedItemPositions.forEach { itemIndex ->
                adapter.notifyItemChanged(itemIndex)
            }
        }
        profileMusicViewModel.profileMusicLiveData.observe(viewLifecycleOwner) {
            // A null value also drops the selection, and the current items are passed to
            // updateList again so the move-to-top and the buttons follow the new value.
            if (it == null) {
                selectedMusicItem = null
            }
            updateList(adapter.items)
        }
    }

    override fun onMusicSelected(musicItem: MusicItem?) {
        val currentMusic = profileMusicViewModel.profileMusicLiveData.value
        // While profile music is set and available, taps are ignored. Otherwise the whole list is
        // redrawn so every row can show the new selection.
        if (currentMusic != null && currentMusic.isAvailable()) {
            return
        }
        selectedMusicItem = musicItem
        adapter.notifyDataSetChanged()
    }

    override fun search(keyword: String) {
        if (!isViewCreated()) {
            return
        }
        // Clearing happens only on the first keyword, so the normal list is emptied once and later
        // keywords just replace the results.
        if (!searchMode) {
            clearAdapter()
        }
        searchMode = true
        searchResults?.removeObservers(viewLifecycleOwner)
        val results = musicViewModel.searchMyMusic(keyword)
        searchResults = results
        results.observe(viewLifecycleOwner) {
            // Results that arrive after finishSearch are dropped. Non-Success results leave the
            // current rows unchanged.
            if (!searchMode) {
                return@observe
            }
            if (it is Resource.Success) {
                updateList(it.data)
            }
        }
    }

    override fun finishSearch() {
        if (!searchMode) {
            return
        }
        // Reset before the view check, so selectedMusicList updates are accepted again even when
        // no view exists.
        searchMode = false
        if (!isViewCreated()) {
            return
        }
        // The list is emptied first, then the full list is requested again.
        clearAdapter()
        musicViewModel.getMyMusic()
    }

    override fun onRemoveClick(item: MusicItem) {
        super.onRemoveClick(item)
        musicViewModel.removeFromMyMusic(item)
    }

    override fun onAddClick(item: MusicItem) {
        super.onAddClick(item)
    }

    override fun onDownloadClick(item: MusicItem) {
        super.onDownloadClick(item)
        musicViewModel.downloadMusic(item)
    }

    override fun onPlayClick(item: MusicItem) {
        super.onPlayClick(item)
    }

    private fun clearAdapter() {
        updateList(mutableListOf())
    }

    private fun showAddButton() {
        val hasMusic = profileMusicViewModel.profileMusicLiveData.value
        val hasMyMusic = adapter.items.filterIsInstance<MusicItem>().isNotEmpty()
        // There are three states. Profile music with both a URL and a name shows its name and
        // hides the use button. Otherwise, any MusicItem in the list shows the use button. With
        // neither, both are hidden.
        if (hasMusic != null && !hasMusic.musicResourceUrl.isNullOrEmpty() && hasMusic.musicName.isNotEmpty()) {
            binding.currentMusicLayout.show()
            binding.btnUseMusic.hide()
            binding.currentMusicName.text = hasMusic.musicName
        } else if (hasMyMusic) {
            binding.currentMusicLayout.hide()
            binding.btnUseMusic.show()
        } else {
            binding.currentMusicLayout.hide()
            binding.btnUseMusic.hide()
        }
    }

    private fun updateList(musicList: List<Any>) {
        // With no items, the empty view offers an action that opens LocalMusicFragment as a dialog
        // in the child fragment manager.
        if (musicList.isEmpty()) {
            adapter.items = listOf()
            adapter.notifyDataSetChanged()
            binding.emptyView.show()
            binding.musicList.hide()
            binding.emptyView.show(R.drawable.music_empty_ic, R.string.music_empty, null, R.string.music_add_songs, {
                val fragment = LocalMusicFragment::class.java.newInstance() as BaseDialogFragment
                fragment.arguments = null
                fragment.show(childFragmentManager)
            })
        } else {
            binding.emptyView.hide()
            binding.musicList.show()
            // A copy is reordered, because callers can pass adapter.items itself.
            val musicTempList = mutableListOf<Any>().apply {
                addAll(musicList)
            }
            val currentMusic = profileMusicViewModel.profileMusicLiveData.value
            if (currentMusic != null) {
                // Move the current profile music to the top and select it
                val index = musicTempList.find {
                    (it is MusicItem && it.hasResourceUrl && it.resourceUrl == currentMusic.musicResourceUrl) ||
                            (it is MusicItem && it.hasName && it.name == currentMusic.musicName)
                }
                // find returns the first item that matches by resource URL or by name. Example:
                // [A, B, C] where B matches becomes [B, A, C], and B is selected.
                if (index != null){
                    musicTempList.remove(index)
                    musicTempList.add(0, index)
                    selectedMusicItem = index as? MusicItem
                }
            }
            adapter.items = musicTempList
            adapter.notifyDataSetChanged()
        }
        // Runs after adapter.items is set, because it reads those items to decide whether the use
        // button is shown.
        showAddButton()
    }
}
