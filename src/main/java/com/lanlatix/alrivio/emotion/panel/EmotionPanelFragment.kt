/*
 * Shows emotion packages as a tab strip over a ViewPager2, one EmotionPackageFragment page per
 * package, in either a standalone bottom panel or a layout embedded in a parent dialog. onCreate
 * reads the arguments (scene, embed flag, orientation, expected page height, preselected emotion
 * id), which then shape the layout in onViewCreated and the tab styling in initViews. The shared
 * EmotionService feeds packages through observeEmotionPackages, which refills the adapter, and a
 * selected (package, emotion) pair through observePackageEmotion, which moves the pager. Tab
 * selection writes back through selectEmotion, so the pager and the service stay in step, and
 * onDestroy clears the selection.
 */
package com.lanlatix.alrivio.emotion.panel

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lanlatix.alrivio.commonui.ext.isAlive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.setVisible
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.emotion.R
import com.lanlatix.alrivio.emotion.component.EmotionTipsComp
import app.emotion.binding.EmotionPackageTabItemBinding
import app.emotion.binding.PackageTabsBinding
import com.lanlatix.alrivio.module.emotion.EmotionModule
import com.lanlatix.alrivio.module.emotion.data.EmotionInfo
import com.lanlatix.alrivio.module.emotion.data.EmotionPackage
import com.lanlatix.alrivio.module.emotion.data.EmotionPackageMark
import com.lanlatix.alrivio.module.emotion.data.SendEmotionScene
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lanlatix.frame.base.createLazy
import app.view.ResourceUtils
import unitconvert.UnitConverter
import emotion.send.EmotionService

class EmotionPanelFragment : BottomDialogFragment(R.layout.fragment_emotion_panel) {
    private val binding: PackageTabsBinding by viewBinding(PackageTabsBinding::bind)
    /**
     * Nullable service: every use goes through ?., so if the module returns null the panel shows
     * no packages and selections are silently dropped.
     */
    private val emotionViewModel: EmotionService? by createLazy { EmotionModule.getEmotionViewModel(requireActivity()) }
    /**
     * Only a default before onCreate, which replaces it with the argument or ROOM_CHAT.
     */
    private var scene = SendEmotionScene.MIC
    private var isEmbed = false
    private val emotionPackageAdapter by createLazy { EmotionPackageAdapter() }
    /**
     * One-shot flag so the RTL pager nudge runs only on the first package delivery, not on later
     * refreshes.
     */
    private var fixRltOffset = true
    /**
     * Forwarded to every page fragment at creation, with null passed on as 0.
     */
    private var expectPageHeight: Int? = 0
    private var isLandscape: Boolean = false
    /**
     * A positive value marks a requested emotion not yet applied; selectPos sets it to null after
     * its first search, so only the first tab selection honours it.
     */
    private var selectEmotionId: Int? = 0

    override val height: Int
        get() = -1

    override val fgTag: String
        get() = "EmotionPanel"

    override fun initComponents() {
        super.initComponents()
        // The component gets scene and isLandscape as they stand at this call, so both must
        // already have been read from the arguments.
        val tipsComp = EmotionTipsComp(this, binding.tipsLayout, scene, isLandscape)
        tipsComp.attach()
    }

    override fun initViews() {
        super.initViews()
        binding.outsideView.setOnClickListener { dismiss() }
        binding.viewPager.adapter = emotionPackageAdapter
        // Keeps one neighbouring page on each side created, so adjacent packages are ready when
        // swiped to.
        binding.viewPager.offscreenPageLimit = 1
        // Selecting a tab both restyles it and pushes the package to the service; reselecting the
        // current tab does nothing.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabView(tab, true)
                // selectEmotion echoes back through observePackageEmotion; that observer skips
                // setCurrentItem when the index already matches, which stops the loop.
                tab?.let { selectPos(it.position) }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabView(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // The mediator builds one tab per adapter item and reruns this callback whenever the
        // adapter's data changes, so every replacePackages call rebuilds and restyles all tabs.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            val itemBinding = EmotionPackageTabItemBinding.inflate(LayoutInflater.from(context), null, false)
            tab.customView = itemBinding.root
            // Embedded tabs lose their padding, and only embedded COCOS_GAME resizes both
            // background and icon to the game dimensions. Standalone COCOS_GAME swaps the drawable
            // but keeps the standard size. Other scenes keep the inflated defaults.
            if (isEmbed) {
                tab.view.setPaddingRelative(0,0,0,0)
                when(scene) {
                    SendEmotionScene.MIC, SendEmotionScene.ROOM_CHAT, SendEmotionScene.UNKNOWN -> {
                        itemBinding.ivBgSelected.apply {
                            setBackgroundResource(R.drawable.emotion_panel_tab_bg_sel)
                            val targetLayoutParams = layoutParams
                            targetLayoutParams.width = ResourceUtils.getDimension(R.dimen.emotion_panel_tab_item_width).toInt()
                            targetLayoutParams.height = ResourceUtils.getDimension(R.dimen.emotion_panel_tab_item_width).toInt()
                            layoutParams = targetLayoutParams
                        }
                    }

                    SendEmotionScene.COCOS_GAME -> {
                        itemBinding.ivBgSelected.apply {
                            setBackgroundResource(R.drawable.emotion_panel_tab_zalvovo_bg_sel)
                            val targetLayoutParams = layoutParams
                            targetLayoutParams.width = ResourceUtils.getDimension(R.dimen.emotion_panel_tab_item_width_ludo_game).toInt()
                            targetLayoutParams.height = ResourceUtils.getDimension(R.dimen.emotion_panel_tab_item_width_ludo_game).toInt()
                            layoutParams = targetLayoutParams
                        }

                        itemBinding.ivIcon.apply {
                            // The cast assumes the icon sits in a ConstraintLayout; any other
                            // parent throws ClassCastException here.
                            val targetLayoutParams = layoutParams as ConstraintLayout.LayoutParams
                            targetLayoutParams.width = ResourceUtils.getDimension(R.dimen.emotion_panel_tab_item_icon_width_ludo_game).toInt()
                            targetLayoutParams.height = ResourceUtils.getDimension(R.dimen.emotion_panel_tab_item_icon_width_ludo_game).toInt()
                            layoutParams = targetLayoutParams
                        }
                    }

                    else -> {}
                }
            } else {
                when(scene) {
                    SendEmotionScene.MIC, SendEmotionScene.ROOM_CHAT, SendEmotionScene.UNKNOWN -> {
                        itemBinding.ivBgSelected.apply {
                            setBackgroundResource(R.drawable.emotion_panel_tab_bg_sel)
                            val targetLayoutParams = layoutParams
                            targetLayoutParams.width = ResourceUtils.getDimension(R.dimen.emotion_panel_tab_item_width).toInt()
                            targetLayoutParams.height = ResourceUtils.getDimension(R.dimen.emotion_panel_tab_item_width).toInt()
                            layoutParams = targetLayoutParams
                        }
                    }
                    SendEmotionScene.COCOS_GAME -> {
                        itemBinding.ivBgSelected.apply {
                            setBackgroundResource(R.drawable.emotion_panel_tab_zalvovo_bg_sel)
                            val targetLayoutParams = layoutParams
                            targetLayoutParams.width = ResourceUtils.getDimension(R.dimen.emotion_panel_tab_item_width).toInt()
                            targetLayoutParams.height = ResourceUtils.getDimension(R.dimen.emotion_panel_tab_item_width).toInt()
                            layoutParams = targetLayoutParams
                        }
                    }
                    else -> {}
                }
            }
            // A tab counts as selected only if it matches the pager's current item. getKindUrlAt
            // indexes without a bounds check, which holds because the mediator only passes
            // positions below the item count.
            updateTabView(
                tab,
                position == binding.viewPager.currentItem,
                emotionPackageAdapter.getKindUrlAt(position),
                emotionPackageAdapter.getMarkAt(position),
                emotionPackageAdapter.isDisableAt(position)
            )
        }.attach()
    }

    /**
     * Null optional arguments leave that part of the tab untouched, which is why the selection
     * listener passes only the selected flag.
     */
    private fun updateTabView(
        tab: TabLayout.Tab?,
        isSelected: Boolean,
        kindUrl: String? = null,
        mark: Int? = null,
        isDisable: Boolean? = null,
    ) {
        tab ?: return
        val customView = tab.customView ?: return
        val itemBinding = EmotionPackageTabItemBinding.bind(customView)
        kindUrl?.let { itemBinding.ivIcon.setImageUrl(it) }
        itemBinding.ivBgSelected.isSelected = isSelected
        mark?.let {
            // UNKNOWN hides the badge. CP and JACKPOT get their icons. Any other mark leaves the
            // badge visible with resource 0, so it shows no image.
            itemBinding.tvMark.setVisible(it != EmotionPackageMark.UNKNOWN.mark)
            itemBinding.tvMark.setImageResource(
                when(it) {
                    EmotionPackageMark.CP.mark -> R.drawable.emotion_cp_ic
                    EmotionPackageMark.JACKPOT.mark -> R.drawable.emotion_jackapot_ic
                    else -> 0
                }
            )
        }
        isDisable?.let {
            // The lock icon only reflects the flag; it does not stop the tab from being selected.
            itemBinding.lockIcon.isVisible = it
        }
    }

    override fun loadData() {
        super.loadData()
        // Only requests a refresh; the packages arrive later through the observer set up in
        // observeViewModel.
        emotionViewModel?.setEmotionPanelVisible(false)
        emotionViewModel?.refreshEmotions()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        emotionViewModel?.observeEmotionPackages()?.observe(viewLifecycleOwner) { packages->
            val selected = emotionViewModel?.observePackageEmotion()?.value
            emotionViewModel?.selectEmotion(selected?.first, selected?.second)
            emotionPackageAdapter.replacePackages(packages)
            if (fixRltOffset) {
                fixRltOffset = false
                // The page switch is posted so it runs after the pager has laid out the new pages,
                // and isAlive guards against the view being gone by then.
                if (ScreenUtils.isRtl()) {
                    // Switch pages once so the pager settles on the correct offset in RTL layouts
                    binding.viewPager.post {
                        if (isAlive()) {
                            binding.viewPager.setCurrentItem(1, false)
                            binding.viewPager.setCurrentItem(0, false)
                        }
                    }
                }
            }
        }
        // Maps the selected package to a page by kind. A null package or a kind missing from the
        // list gives -1, which leaves the pager where it is.
        emotionViewModel?.observePackageEmotion()?.observe(viewLifecycleOwner) { (pack, _) ->
            val index = if (pack == null) -1 else emotionPackageAdapter.packages.indexOfFirst { it.kind == pack.kind }
            if (index != -1 && binding.viewPager.currentItem != index) {
                binding.viewPager.setCurrentItem(index, false)
            }
        }
    }

    /**
     * Resolves a tab position to a selection. Example: selectEmotionId 42 and tab 0 selected, with
     * package index 2 holding emotion 42: package 2 and that emotion are sent, and the package
     * observer then moves the pager to page 2.
     */
    private fun selectPos(index: Int) {
        var pack = emotionPackageAdapter.packages.getOrNull(index)
        var emotion: EmotionInfo? = null
        // A null or non-positive id skips the search and selects the tapped package with no
        // emotion.
        if ((selectEmotionId ?: 0)>0){
            // Look for the package holding the emotion requested through the arguments
            val packList = emotionPackageAdapter.packages
            for (i in 0 until packList.size){
                val candidate = packList.getOrNull(i)
                val find = candidate?.emotionList?.firstOrNull {
                    it.id == selectEmotionId
                }
                if (find!=null){
                    pack = candidate
                    emotion = find
                    break
                }
            }
            // Cleared even when no package holds the id, so a missing id is tried only once.
            selectEmotionId = null
        }
        // An index outside the list gives null, and then nothing is sent.
        pack ?: return
        emotionViewModel?.selectEmotion(pack, emotion)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 33 and later use the typed getSerializable. Older versions cast. Either way a
        // missing or wrong-typed value falls back to ROOM_CHAT.
        scene = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable("extra_scene", SendEmotionScene::class.java)
                ?: SendEmotionScene.ROOM_CHAT
        } else {
            arguments?.getSerializable("extra_scene") as? SendEmotionScene
                ?: SendEmotionScene.ROOM_CHAT
        }
        isEmbed = arguments?.getBoolean("extra_is_embed", false) ?: false
        // getInt gives 0 for a missing key; the result is null only when there are no arguments at
        // all.
        expectPageHeight = arguments?.getInt("extra_expect_page_height", 0)
        isLandscape = arguments?.getBoolean("extra_is_landscape", false) ?: false
        selectEmotionId = arguments?.getInt("extra_select_emotion_id", 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared selection so the service does not keep this panel's package after it
        // is gone.
        emotionViewModel?.selectEmotion(null, null)
    }

    /**
     * Only the embedded form closes its parent dialog after a send; the standalone panel stays
     * open.
     */
    fun onEmotionSendSuccess() {
        if (isEmbed) {
            (parentFragment as? BaseDialogFragment)?.dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Embedded: a transparent content area fills the parent. In landscape the pager height is
        // 0, which ConstraintLayout treats as match-constraint, so the constraints size it. In
        // portrait it wraps its content.
        if (isEmbed) {
            binding.contentLayout.also {
                it.setBackgroundResource(0)
                val lp = it.layoutParams as ConstraintLayout.LayoutParams
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT
                it.layoutParams = lp
            }
            binding.viewPager.also {
                val lp = it.layoutParams as ConstraintLayout.LayoutParams
                lp.height = if (isLandscape) 0 else ConstraintLayout.LayoutParams.WRAP_CONTENT
                it.layoutParams = lp
            }
            when (scene) {
                SendEmotionScene.MIC, SendEmotionScene.ROOM_CHAT, SendEmotionScene.UNKNOWN -> {
                    binding.viewPager.setPadding(0, UnitConverter.floatToInt(28f), 0, 0)
                }

                // The game scene drops the pager padding and uses its own tab-bar height, with a
                // flat colour in landscape or a drawable otherwise.
                SendEmotionScene.COCOS_GAME -> {
                    binding.viewPager.setPadding(0, 0, 0, 0)
                    if (isLandscape){
                        binding.tabLayout.setBackgroundColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFEDFEFF))
                    }else{
                        binding.tabLayout.setBackgroundResource(R.drawable.emotion_zalvovo_tab_layout_embed_bg)
                    }
                    binding.tabLayout.also {
                        val lp = it.layoutParams as ConstraintLayout.LayoutParams
                        lp.height = ResourceUtils.getDimension(R.dimen.emotion_panel_tab_height_ludo_game).toInt()
                        it.layoutParams = lp
                    }
                }

                else -> {}
            }
        } else {
            // Standalone: content and pager wrap their height, the pager gets a fixed top padding,
            // and the scene picks the panel background.
            binding.contentLayout.also {
                val lp = it.layoutParams as ConstraintLayout.LayoutParams
                lp.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                it.layoutParams = lp
            }
            binding.viewPager.also {
                val lp = it.layoutParams as ConstraintLayout.LayoutParams
                lp.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                it.layoutParams = lp
            }
            binding.viewPager.setPadding(
                0,UnitConverter.floatToInt(32f),0,0
            )
            when (scene) {
                SendEmotionScene.MIC, SendEmotionScene.ROOM_CHAT, SendEmotionScene.UNKNOWN -> {
                    binding.contentLayout.setBackgroundResource(R.drawable.emotion_room_panel_bg)
                }
                SendEmotionScene.COCOS_GAME -> {
                    binding.contentLayout.setBackgroundResource(R.drawable.emotion_zalvovo_panel_bg)
                    binding.tabLayout.setBackgroundResource(R.drawable.emotion_zalvovo_tab_layout_bg)
                }
                else -> {}
            }
        }
    }

    /**
     * Item ids are package kinds, so after replacePackages FragmentStateAdapter keeps page
     * fragments whose kind is still present and drops the rest. Kinds must be unique per package
     * or ids collide.
     */
    inner class EmotionPackageAdapter : FragmentStateAdapter(this@EmotionPanelFragment) {
        val packages = arrayListOf<EmotionPackage>()

        override fun getItemCount(): Int = packages.size

        override fun getItemId(position: Int): Long {
            // An out-of-range position gives id 0.
            return packages.getOrNull(position)?.kind?.toLong() ?: 0
        }

        override fun containsItem(itemId: Long): Boolean {
            return packages.any { it.kind.toLong() == itemId }
        }

        override fun createFragment(position: Int): Fragment {
            // Each page gets scene, height and orientation once at creation; later changes to
            // these fields do not reach existing pages.
            return EmotionPackageFragment.newInstance(packages[position], scene, expectPageHeight?:0, isLandscape)
        }

        fun getKindUrlAt(position: Int): String {
            // Unlike its neighbours, this throws IndexOutOfBoundsException for a bad position.
            return packages[position].kindUrl
        }

        fun getMarkAt(position: Int): Int {
            return packages.getOrNull(position)?.mark ?: EmotionPackageMark.UNKNOWN.mark
        }

        fun isDisableAt(position: Int): Boolean {
            return packages.getOrNull(position)?.disable ?: false
        }

        /**
         * Replaces the whole list with no diffing, so every page binding and tab is refreshed on
         * each delivery.
         */
        fun replacePackages(packages: List<EmotionPackage>) {
            this.packages.clear()
            this.packages.addAll(packages)
            notifyDataSetChanged()
        }
    }
}
