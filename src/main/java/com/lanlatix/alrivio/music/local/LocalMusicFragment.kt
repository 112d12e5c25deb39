/*
 * Shows a bottom-sheet list of local music tracks taken from a view model shared with the hosting
 * activity, with a scan button that spins an icon while a scan request is pending. loadData calls
 * getLocalMusic with false, and the remoteMusicList observer fills the adapter and switches
 * between the list and the empty view. A second observer redraws only the rows whose id appears in
 * each favoriteMusicList update. Add and remove clicks on rows come back through MusicItemListener
 * and are passed to the view model.
 */
package com.lanlatix.alrivio.music.local

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import music.playlist.MusicAddAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.drakeet.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.music.R
import com.lanlatix.alrivio.music.databinding.FragmentLocalMusicBinding
import com.lanlatix.alrivio.music.viewmodel.MusicViewModel
import music.MusicItemListener
import app.music.MusicItem
import app.toast2.Toaster
import com.lanlatix.frame.base.createLazy

internal class LocalMusicFragment :
    BottomDialogFragment(R.layout.fragment_local_music), MusicItemListener {

    /**
     * Owned by the activity, so the view model outlives this dialog and is shared with anything
     * else that uses the activity as owner.
     */
    private val musicViewModel by viewModels<MusicViewModel>(ownerProducer = { requireActivity() })

    private val binding: FragmentLocalMusicBinding by viewBinding { FragmentLocalMusicBinding.bind(it) }

    private val adapter by createLazy {
        MultiTypeAdapter()
    }

    /**
     * Built on the first scan and reused for later scans. It is cleared in onDestroyView so it
     * does not keep the old view's icon.
     */
    private var scanAnim: ValueAnimator? = null

    private fun showContent() {
        binding.musicList.visibility = View.VISIBLE
        binding.emptyView.visibility = View.GONE
    }

    private fun showEmpty() {
        binding.musicList.visibility = View.GONE
        binding.emptyView.visibility = View.VISIBLE
        binding.emptyView.show(R.drawable.music_empty_ic, R.string.music_empty)
    }

    private fun startScanAnim() {
        if (scanAnim == null) {
            // One full turn every 200 ms, repeating until stopScanAnim ends it.
            scanAnim = ObjectAnimator.ofFloat(binding.scanIcon, "rotation", 0f, 360f).apply {
                duration = 200
                repeatMode = ValueAnimator.RESTART
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
            }
        }
        scanAnim?.start()
    }

    private fun stopScanAnim() {
        // end() jumps to 360 degrees, which looks the same as the starting angle.
        scanAnim?.end()
    }

    override fun onDestroyView() {
        // Cancel before dropping the reference so the endless animation stops updating scanIcon
        // once the view is gone.
        scanAnim?.cancel()
        scanAnim = null
        super.onDestroyView()
    }

    override fun initViews() {
        super.initViews()
        binding.scanBtn.setOnClickListener {
            startScanAnim()
            // The emitted value is ignored here, and any delivery stops the spin.
            musicViewModel.getLocalMusic(true).observe(viewLifecycleOwner) {
                stopScanAnim()
            }
        }
        // With no item animator, notifyItemChanged redraws rows without a change animation.
        binding.musicList.itemAnimator = null
        binding.musicList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapter.register(MusicItem::class.java, MusicAddAdapter(this))
        binding.musicList.adapter = adapter
        binding.backBtn.setOnClickListener {
            dismiss()
        }
    }

    override fun loadData() {
        super.loadData()
        musicViewModel.getLocalMusic(false)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        musicViewModel.remoteMusicList.observe(viewLifecycleOwner) { list ->
            if (list.isEmpty()) {
                showEmpty()
            } else {
                showContent()
            }
            // The whole list is replaced, so adapter positions match the indexes the favorites
            // observer collects.
            adapter.items = list
            adapter.notifyDataSetChanged()
        }
        musicViewModel.favoriteMusicList.observe(viewLifecycleOwner) { collect ->
            // Refresh every row whose music id appears in the updated list
            val changedIndexes = ArrayList<Int>()
            // Every row is compared with every updated item. An id that appears twice in the
            // update adds that row's index twice, so the row is redrawn twice.
            adapter.items.forEachIndexed { index, any ->
                val source = any as? MusicItem
                if (source != null) {
                    for (inner in collect) {
                        if (source.id == inner.id) {
                            changedIndexes.add(index)
                        }
                    }
                }
            }
            changedIndexes.forEach { adapter.notifyItemChanged(it) }
        }
    }

    override fun onAddClick(item: MusicItem) {
        super.onAddClick(item)
        // Only a failed result is shown, as a toast.
        musicViewModel.addToMyMusic(item)
            .observe(viewLifecycleOwner) { Toaster.toastIfFailed(it) }
    }

    override fun onRemoveClick(item: MusicItem) {
        super.onRemoveClick(item)
        // The result of the removal is not observed here.
        musicViewModel.removeFromMyMusic(item)
    }
}
