/*
 * A bottom dialog that pages through every emotion in a ViewPager2, ten per page, with each page a
 * RoomEmotionPageFragment. onViewCreated asks the emotion view model to refresh. Each package
 * update is flattened into one list, split into pages, and the pager adapter is then reset. When a
 * page sends an emotion, the shared room operation view model fires its event and the panel
 * dismisses itself.
 */
package com.lanlatix.alrivio.room.emotion

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.commonui.ext.disableOverScroll
import com.lanlatix.alrivio.module.emotion.data.EmotionInfo
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.module.emotion.EmotionModule as EmotionService
import com.lanlatix.alrivio.room.databinding.FragmentRoomEmotionPanelBinding
import com.lanlatix.alrivio.room.operation.viewmodel.RoomOperationViewModel
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory as RoomViewModelFactory
import androidx.fragment.app.activityViewModels
import com.lanlatix.frame.base.LazyFactory.create as qlazy
import com.lanlatix.frame.mvvm.view.viewBinding
import kotlin.math.ceil

class RoomEmotionPanelFragment : BottomDialogFragment(R.layout.fragment_room_emotion_panel) {

    companion object {
        // 每页表情数
        private const val PAGE_EMOTION_SIZE = 10
    }

    private val binding by viewBinding(FragmentRoomEmotionPanelBinding::bind)

    /**
     * Obtained with the activity rather than this fragment.
     */
    private val emotionViewModel by  qlazy {
        EmotionService.getEmotionViewModel(requireActivity())
    }

    private val roomOperationViewModel: RoomOperationViewModel by activityViewModels { RoomViewModelFactory() }

    private var emotions: List<EmotionInfo> = emptyList()
    /**
     * updateEmotionPages rebuilds this list in place, and createFragment reads it by page index.
     */
    private var pageEmotionList = ArrayList<ArrayList<EmotionInfo>>()
    private val emotionListPageAdapter by lazy { PageAdapter() }

    override fun initViews() {
        super.initViews()
        binding.vpEmotion.adapter = emotionListPageAdapter
        // The pager's state is not saved, so after recreation the pages are built again from the
        // current lists instead of being restored.
        binding.vpEmotion.isSaveEnabled = false
        binding.vpEmotion.offscreenPageLimit = 1
        (binding.vpEmotion.getChildAt(0) as? RecyclerView)?.let {
            it.disableOverScroll()
        }
        binding.emotionIndicator.setupWithViewPager(binding.vpEmotion, 0)
        binding.vpEmotion.setCurrentItem(0, false)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        emotionViewModel?.observeEmotionPackages()?.observe(viewLifecycleOwner, Observer {
            // Packages are flattened in order; for example, packages of 7 and 8 emotions give 15
            // emotions.
            emotions = it.flatMap { pkg -> pkg.emotionList }
            updateEmotionPages()
        })
        // A sent emotion closes the panel.
        roomOperationViewModel.emotionSentEvent().observeEvent(viewLifecycleOwner) { dismissAllowingStateLoss() }
    }

    private fun updateEmotionPages() {
        pageEmotionList.clear()
        emotions.forEachIndexed { index, item ->
            val page = index / PAGE_EMOTION_SIZE
            if (pageEmotionList.getOrNull(page) == null) {
                pageEmotionList.add(arrayListOf())
            }
            pageEmotionList[page].add(item)
        }
        // The whole adapter is refreshed, because both the page count and every page's content can
        // change.
        emotionListPageAdapter.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The refreshed packages arrive through the observer registered in observeViewModel, and
        // they fill the pages.
        emotionViewModel?.refreshEmotions()
    }

    inner class PageAdapter : FragmentStateAdapter(this@RoomEmotionPanelFragment) {
        override fun getItemCount(): Int {
            // The count comes from emotions, not pageEmotionList, so the two must change together:
            // 15 emotions give ceil(1.5) = 2 pages, and 0 emotions give 0 pages.
            return ceil(emotions.size.toFloat() / PAGE_EMOTION_SIZE).toInt()
        }

        override fun createFragment(position: Int): Fragment {
            // The position stays in range because the page count matches the pages built in
            // updateEmotionPages.
            val emotions = pageEmotionList[position]
            return RoomEmotionPageFragment.newInstance(emotions)
        }

    }

}
