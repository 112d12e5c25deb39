/*
 * A bottom-sheet dialog lists locally stored music from a MusicViewModel that is shared with the
 * host activity. The list comes from cacheMusicList, which also switches between the list and an
 * empty view. localMusicList updates refresh only the rows whose ids match. The scan button forces
 * a rescan and spins an icon until that request emits. Row callbacks forward add and remove
 * actions to the same ViewModel.
 */
package com.lanlatix.wepary.music.local

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.commonui.recyclerview.adapter.ItemAdapter
import com.lanlatix.frame.commonui.result.ext.handleResource
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.util.lazyFind
import com.lanlatix.service.music.data.MusicEntity
import com.lanlatix.wepary.music.R
import com.lanlatix.wepary.music.databinding.FragmentLocalMusicBinding
import com.lanlatix.wepary.music.event.MusicEventHandler
import com.lanlatix.wepary.music.item.binder.MusicItemViewBinder
import com.lanlatix.wepary.music.viewmodel.MusicViewModel

class LocalMusicFragment : BottomDialogFragment(R.layout.fragment_local_music), MusicEventHandler {

    private val binding by viewBinding { view ->
        FragmentLocalMusicBinding.bind(view)
    }

    /**
     * Scoped to the activity, so every screen in that activity that asks for MusicViewModel sees
     * the same lists.
     */
    private val musicViewModel by viewModels<MusicViewModel>(ownerProducer = { requireActivity() })

    private val adapter by lazyFind {
        ItemAdapter()
    }

    private var scanAnim: ValueAnimator? = null

    override fun initViews() {
        super.initViews()
        binding.scanButton.setOnClickListener {
            startScanAnim()
            // Each tap observes a fresh LiveData, and any emission stops the spinner, whatever its
            // value.
            musicViewModel.getLocalMusic(isForceScan = true).observe(viewLifecycleOwner) {
                stopScanAnim()
            }
        }
        // With no item animator, rows refreshed by position in observeViewModel redraw without
        // change animations.
        binding.musicList.itemAnimator = null
        binding.musicList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter.N(MusicEntity::class.java, MusicItemViewBinder(this))
        binding.musicList.adapter = adapter
        binding.closeButton.setOnClickListener {
            dismiss()
        }
    }

    override fun loadData() {
        super.loadData()
        // The returned LiveData is not observed here, so data reaches the screen only through the
        // observers in observeViewModel.
        musicViewModel.getLocalMusic(isForceScan = false)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        musicViewModel.cacheMusicList.observe(viewLifecycleOwner) { cacheMusicList ->
            if (cacheMusicList.isEmpty()) {
                showEmpty()
            } else {
                showContent()
            }
            adapter.P(cacheMusicList)
            adapter.n()
        }
        musicViewModel.localMusicList.observe(viewLifecycleOwner) { localMusicList ->
            // Collect the positions of shown items that appear in the updated list and refresh them
            val list = mutableListOf<Int>()
            // Each shown row is compared by id with every updated entry. For example, rows with
            // ids 1, 2 and 3 and an update holding ids 2 and 3 give positions [1, 2]. Rows that
            // are not MusicEntity are skipped, and duplicate ids in the update add the same
            // position twice.
            adapter.H().forEachIndexed { index, data ->
                val item = data as? MusicEntity ?: return@forEachIndexed
                localMusicList.forEach {
                    if (item.id == it.id) {
                        list.add(index)
                    }
                }
                list.size
                localMusicList.size
            }
            list.forEach {
                adapter.o(it)
            }
        }
    }

    private fun showContent() {
        binding.musicList.isVisible = true
        binding.emptyView.isVisible = false
    }

    private fun showEmpty() {
        binding.musicList.isVisible = false
        binding.emptyView.isVisible = true
        binding.emptyView.setEmptyContent(R.drawable.music_empty_ic, R.string.music_empty)
    }

    private fun startScanAnim() {
        if (scanAnim == null) {
            // Built once and reused: one full turn every 200 ms, restarting forever at constant
            // speed because of the linear interpolator.
            scanAnim = ObjectAnimator.ofFloat(binding.scanIcon, "rotation", 0f, 360f).apply {
                duration = 200
                repeatMode = ValueAnimator.RESTART
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
            }
        }
        // Calling start on a running animator restarts it from 0 degrees.
        scanAnim?.start()
    }

    private fun stopScanAnim() {
        // end jumps to 360 degrees, which looks the same as the starting angle.
        scanAnim?.end()
    }

    override fun onPlayClick(item: MusicEntity) {
        super.onPlayClick(item)
    }

    override fun onPauseClick(item: MusicEntity) {
        super.onPauseClick(item)
    }

    override fun onDownloadClick(item: MusicEntity) {
        super.onDownloadClick(item)
    }

    override fun onAddClick(item: MusicEntity) {
        super.onAddClick(item)
        // Only the add result is observed. The remove call below ignores its outcome.
        musicViewModel.addToMyMusic(item).observe(viewLifecycleOwner, ResultObserver)
    }

    override fun onRemoveClick(item: MusicEntity) {
        super.onRemoveClick(item)
        musicViewModel.removeFromMyMusic(item)
    }

    /**
     * A single stateless object serves as the observer for every add request.
     */
    private object ResultObserver : Observer<Resource<*>> {
        override fun onChanged(result: Resource<*>) {
            result.handleResource()
        }
    }

}
