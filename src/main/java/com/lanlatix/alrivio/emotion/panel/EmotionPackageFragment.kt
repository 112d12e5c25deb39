/*
 * Shows one emotion package as a swipeable pager of pages holding up to ten emotions each, with a
 * dot indicator. onCreate reads the package, scene, page height and landscape flag from the
 * arguments that newInstance stores, and filters the emotions by the user's level.
 * updateEmotionPages then splits that filtered list into pages that the inner adapter turns into
 * EmotionPageFragment instances. A shared view-model observer moves the pager to the page holding
 * the selected emotion, but only when that emotion belongs to this package's kind.
 */
package com.lanlatix.alrivio.emotion.panel

import android.os.Build
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.emotion.R
import app.emotion.binding.EmotionTabsBinding
import com.lanlatix.alrivio.module.emotion.EmotionModule
import com.lanlatix.alrivio.module.emotion.data.EmotionInfo
import com.lanlatix.alrivio.module.emotion.data.EmotionPackage
import com.lanlatix.alrivio.module.emotion.data.SendEmotionScene
import com.lanlatix.alrivio.module.profile.ProfileModule

class EmotionPackageFragment : BaseFragment(R.layout.fragment_emotion_package) {

    private val binding: EmotionTabsBinding by viewBinding(EmotionTabsBinding::bind)
    private val emotionViewModel by lazy { EmotionModule.getEmotionViewModel(requireActivity()) }
    private var emotionPackage: EmotionPackage? = null
    private var isLandscape = false
    private var emotions: List<EmotionInfo> = emptyList()
    private val pageEmotionList = arrayListOf<ArrayList<EmotionInfo>>()
    private val emotionListPageAdapter by lazy { EmotionListPageAdapter() }
    private var scene: SendEmotionScene = SendEmotionScene.MIC
    /**
     * Read once on first use; missing self info counts as level 0, which hides the restricted
     * emotions.
     */
    private val userLevel by lazy { ProfileModule.getSelfUserInfo()?.level ?: 0 }

    /**
     * Nullable because it comes from arguments?.getInt; a value of 0 or less leaves the layout
     * height untouched.
     */
    private var expectPageHeight: Int? = 0

    /**
     * Needs onCreate to have filled emotions; an empty list returns early, so the pages and
     * adapter keep their old contents.
     */
    private fun updateEmotionPages() {
        if (emotions.isEmpty()) return

        pageEmotionList.clear()
        emotions.forEachIndexed { index, emotionInfo ->
            val pageIndex = index / PAGE_EMOTION_SIZE
            // Emotions are visited in order, so a new page is appended exactly when pageIndex
            // reaches the current page count.
            pageEmotionList.getOrNull(pageIndex) ?: pageEmotionList.add(arrayListOf())
            pageEmotionList[pageIndex].add(emotionInfo)
        }

        emotionListPageAdapter.notifyDataSetChanged()
    }

    inner class EmotionListPageAdapter : FragmentStateAdapter(this@EmotionPackageFragment) {
        override fun containsItem(itemId: Long): Boolean {
            // Item ids are positions, so any id below the page count counts as still present.
            return pageEmotionList.size > itemId
        }

        override fun createFragment(position: Int): Fragment {
            return EmotionPageFragment.newInstance(
                pageEmotionList[position],
                scene,
                emotionPackage?.disable ?: false,
                emotionPackage?.minCpLevel ?: 0,
                isLandscape
            )
        }

        override fun getItemCount(): Int {
            return pageEmotionList.size
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }
    }

    override fun initViews() {
        super.initViews()

        // Gives the pager's first child the same minimum height as the pager itself.
        binding.viewPager.getChildAt(0)?.minimumHeight = binding.viewPager.minimumHeight
        binding.viewPager.adapter = emotionListPageAdapter
        binding.tabDot.attachPager(binding.viewPager, 0)

        //通过设置高度来控制表情列表的高度
        expectPageHeight?.let {
            if (it > 0) {
                binding.viewPager.minimumHeight = it
                // The cast throws if the pager's parent does not use FrameLayout params.
                val lp = binding.viewPager.layoutParams as FrameLayout.LayoutParams
                lp.height = it
                binding.viewPager.layoutParams = lp
            }
        }
    }

    override fun loadData() {
        super.loadData()

        updateEmotionPages()
    }

    override fun observeViewModel() {
        super.observeViewModel()

        emotionViewModel?.observePackageEmotion()?.observe(viewLifecycleOwner) { (packageEmotion, selectedEmotion) ->
            if (emotionPackage?.kind == packageEmotion?.kind && selectedEmotion != null) {
                val index = pageEmotionList.indexOfFirst { infoList ->
                    infoList.any { it.id == selectedEmotion.id }
                }
                // Skips the jump when the page is already shown; a page is moved to without
                // animation.
                if (index != -1 && binding.viewPager.currentItem != index) {
                    binding.viewPager.setCurrentItem(index, false)
                }
            }
        }
    }

    fun onEmotionSendSuccess() {
        // Sends made in landscape are not passed on to the parent panel.
        if (isLandscape) return
        (parentFragment as? EmotionPanelFragment)?.onEmotionSendSuccess()
    }

    companion object {
        private const val KEY_EMOTION_PACKAGE = "key_emotion_package"
        private const val PAGE_EMOTION_SIZE = 10

        fun newInstance(
            emotionPackage: EmotionPackage,
            scene: SendEmotionScene,
            expectPageHeight: Int,
            isLandscape: Boolean
        ): EmotionPackageFragment {
            return EmotionPackageFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_EMOTION_PACKAGE, emotionPackage)
                    // These literal keys must match the ones read back in onCreate.
                    putSerializable("extra_scene", scene)
                    putInt("extra_expect_page_height", expectPageHeight)
                    putBoolean("extra_is_landscape", isLandscape)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // API 33 and above use the typed lookup; older versions cast the result. Both fall back to
        // ROOM_CHAT, not the field's MIC default.
        scene = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable("extra_scene", SendEmotionScene::class.java) ?: SendEmotionScene.ROOM_CHAT
        } else {
            (arguments?.getSerializable("extra_scene") as? SendEmotionScene) ?: SendEmotionScene.ROOM_CHAT
        }

        emotionPackage = arguments?.getParcelable(KEY_EMOTION_PACKAGE)

        // For example, a level-2 user with a package of ids [1, 2, 5, 7] sees [2, 7]; users at
        // level 3 or higher see all of them.
        emotions = emotionPackage?.emotionList?.filter { info ->
            // 等级小于3级的用户不展示ID为1和5的表情
            !(userLevel < 3 && (info.id == 1 || info.id == 5))
        } ?: emptyList()

        expectPageHeight = arguments?.getInt("extra_expect_page_height", 0)
        isLandscape = arguments?.getBoolean("extra_is_landscape", false) ?: false
    }
}
