/*
 * Shows the signed-in user's level page: the current and next level, an experience progress bar, a
 * list of level ranges that restyles the page, and a two-page pager of honor and reward fragments.
 * onPreSetup asks LevelViewModel for level info. The LiveData observer set in onPostSetup fills
 * the texts and progress bar, stores currentExp and nextExp, then calls updateLevelTheme.
 * updateLevelTheme picks colors, backgrounds, medal and background animations by level range, and
 * it also runs when a range in the list is tapped. userLevel is read once at construction and
 * drives the initial selection, the lock label and the exceeded tip.
 */
package com.lanlatix.alrivio.level

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.lanlatix.alrivio.R as AppR
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.ext.showOrHide
import com.lanlatix.alrivio.commonui.recycleview.adapter.BasePagerAdapter
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.level.adapter.LevelTabDelegate
import com.lanlatix.alrivio.level.fragment.LevelDetailRewardFragment
import com.lanlatix.alrivio.level.fragment.LevelHonorFragment
import com.lanlatix.alrivio.level.viewmodel.LevelViewModel
import com.lanlatix.alrivio.level.viewmodel.LevelViewModelFactory
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import diff.DiffCallback
import diff.ListItemFactory
import unitconvert.UnitConverter
import app.download.types.LevelPageResType
import effectconfig.EffectConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.lanlatix.frame.base.LazyFactory
import app.level.binding.DetailTabItemBinding
import app.level.binding.LevelDetailBinding
import app.level.LevelData
import app.level.medalLv0Video
import app.level.medalLv20Video
import app.level.medalLv40Video
import app.level.medalLv60Video
import app.level.medalLv80Video
import app.level.pickLevelBgEntrance
import app.level.pickLevelBgLoop
import app.view.ResourceUtils
import statusbar.StatusBarUtil
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.LazyThreadSafetyMode
import kotlin.math.abs

class LevelDetailActivity : BaseActivity() {
    /**
     * The view model is built by LevelViewModelFactory and keeps the level info that the observer
     * in onPostSetup renders.
     */
    private val viewModel: LevelViewModel by viewModels { LevelViewModelFactory() }
    /**
     * The binding is inflated on first access, which is setContentView in onInitViews; NONE skips
     * locking, so access it only from the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { LevelDetailBinding.inflate(layoutInflater) }
    /**
     * currentExp and nextExp stay 0 until the first level info arrives, so a theme update before
     * then shows a remaining experience of 0.
     */
    private var currentExp: Long = 0
    private var nextExp: Long = 0
    /**
     * userLevel is read once, when the activity instance is created, and becomes 0 when no self
     * user info exists. It must be declared before levelRanges, whose initializer reads it.
     */
    private val userLevel = ProfileModule.instance.getSelfUserInfo()?.level ?: 0

    /**
     * Each entry holds a tab's start level, its inclusive range and whether it starts selected.
     * The ranges do not overlap, so a userLevel of 0 or more selects exactly one entry, for
     * example 45 selects the 40 entry; a negative userLevel selects none.
     */
    private val levelRanges = listOf(
        LevelData(1, Pair(0, 19), userLevel in (0..19)),
        LevelData(20, Pair(20, 39), userLevel in (20..39)),
        LevelData(40, Pair(40, 59), userLevel in (40..59)),
        LevelData(60, Pair(60, 79), userLevel in (60..79)),
        LevelData(80, Pair(80, 999), userLevel >= 80)
    )

    /**
     * bgConfig is shared by the medal and background animation views, and entranceConfig is used
     * only by animEntrance; they differ only in loopCount.
     */
    private val bgConfig = EffectConfig(
        loopCount = -1,
        scaleType = ImageView.ScaleType.CENTER_CROP,
        keepLastFrame = true
    )

    private val entranceConfig = EffectConfig(
        loopCount = 1,
        scaleType = ImageView.ScaleType.CENTER_CROP,
        keepLastFrame = true
    )

    /**
     * The list adapter renders levelRanges through the LevelTabDelegate registered in onInitViews.
     */
    private val levelAdapter by LazyFactory.create { MultiTypeListAdapter<DiffCallback>(ListItemFactory()) }

    override fun onPreSetup() {
        super.onPreSetup()
        // The request starts here, and its result arrives through the LiveData observed in
        // onPostSetup.
        viewModel.loadLevelInfo(ProfileModule.instance.getSelfUserId())
    }

    override fun onPostSetup() {
        // The observer is bound to this activity's lifecycle, so it gets updates only while the
        // activity is started and is removed when it is destroyed.
        viewModel.getLevelInfoLiveData().observe(this) {
            binding.tvLevel.text = ResourceUtils.getString(R.string.level_level_num, it.level)
            binding.tvNextLevel.text = ResourceUtils.getString(R.string.level_level_num_2, it.nextLevel)

            // The ratio is rounded to two decimals before scaling, so progress moves in whole
            // percent. Example: exp 150, currentLevelExp 100, nextLevelExp 200 gives 50/100 =
            // 0.50, so progress is 50. The result stays within 0..100 only while exp lies between
            // the two thresholds. Equal thresholds leave no range to divide, so the bar is shown
            // full.
            val expSpan = it.nextLevelExp - it.currentLevelExp
            val result = if (expSpan == 0L) 100 else BigDecimal(it.exp - it.currentLevelExp)
                .divide(BigDecimal(expSpan), 2, RoundingMode.HALF_UP)
                .multiply(BigDecimal(100))
                .toInt()
            binding.levelProgressBar.progress = result

            // The experience values are stored in fields before updateLevelTheme runs, because the
            // tip text there reads them. Example: exp 150 and nextLevelExp 200 show "150/200"
            // here, and the tip shows 50.
            currentExp = it.exp
            nextExp = it.nextLevelExp
            binding.tvExpDetail.text = "${currentExp}/${nextExp}"

            // Each data update resets the theme to the fetched level, even if the user tapped
            // another range before.
            updateLevelTheme(it.level)
        }
    }

    /**
     * level picks the visual theme, and excceded switches the tip from the remaining experience to
     * the exceeded message. A tab tap passes the tab's start level, for example 1 or 20, and the
     * data observer passes the real level.
     */
    fun updateLevelTheme(level: Int, excceded: Boolean = false) {
        if (excceded) {
            binding.tvLevelTips.setText(ResourceUtils.getString(R.string.level_excceed_tips))
        } else {
            binding.tvLevelTips.setText(ResourceUtils.getString(R.string.level_next_level_exp, (nextExp - currentExp).toString()))
        }

        // The lock label depends on the stored userLevel, not the fetched level. Example:
        // userLevel 45 with level 60 shows it, and with level 20 hides it.
        binding.tvLocked.showOrHide(userLevel < level)

        // Each range branch sets the root and top container color, the tab strip background, the
        // gradient colors of both level texts, the medal margin and the medal and background
        // animations. Only the 60 and 80 branches show animEntrance.
        when (level) {
            in 0..19 -> {
                binding.root.setBackgroundColor(ResourceUtils.getColor(AppR.color.color_FF101413))
                binding.topContainer.setBackgroundColor(ResourceUtils.getColor(AppR.color.color_FF101413))
                binding.tabLayoutContainer.setBackgroundResource(R.drawable.level_activity_level0_tab_bg)
                binding.tvLevel.setGradientTextColor(
                    ResourceUtils.getColor(AppR.color.white),
                    ResourceUtils.getColor(AppR.color.color_FF929593)
                )
                binding.tvMedalLevel.setGradientTextColor(
                    ResourceUtils.getColor(AppR.color.white),
                    ResourceUtils.getColor(AppR.color.color_FFFFDD84)
                )

                if (level == 1) {
                    // The medal text shows the level passed in, so tapping the first range shows
                    // 1, not the user's level.
                    binding.tvMedalLevel.setText(ResourceUtils.getString(R.string.level_level_num, "1"))
                } else {
                    binding.tvMedalLevel.setText(ResourceUtils.getString(R.string.level_level_num, level.toString()))
                }

                binding.animMedal.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    rightMargin = UnitConverter.dpToPx(14)
                }

                binding.animEntrance.hide()
                binding.animMedal.setUrl(
                    url = medalLv0Video,
                    resType = LevelPageResType()
                )
                // The looping background comes from pickLevelBgLoop with the exact level, while
                // the medal animation is fixed per range.
                binding.animBg.setUrl(pickLevelBgLoop(level), resType = LevelPageResType())
            }

            in 20..39 -> {
                binding.root.setBackgroundColor(ResourceUtils.getColor(AppR.color.color_FF181715))
                binding.topContainer.setBackgroundColor(ResourceUtils.getColor(AppR.color.color_FF181715))

                binding.tabLayoutContainer.setBackgroundResource(R.drawable.level_activity_level20_tab_bg)
                binding.tvLevel.setGradientTextColor(
                    ResourceUtils.getColor(AppR.color.white),
                    ResourceUtils.getColor(AppR.color.color_FFA09991)
                )
                binding.tvMedalLevel.setGradientTextColor(
                    ResourceUtils.getColor(AppR.color.white),
                    ResourceUtils.getColor(AppR.color.color_FFE4CFAD)
                )

                if (level == 20) {
                    binding.tvMedalLevel.setText(ResourceUtils.getString(R.string.level_level_num, "20"))
                } else {
                    binding.tvMedalLevel.setText(ResourceUtils.getString(R.string.level_level_num, level.toString()))
                }

                binding.animMedal.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    rightMargin = UnitConverter.dpToPx(14)
                }

                binding.animEntrance.hide()
                binding.animMedal.setUrl(
                    url = medalLv20Video,
                    resType = LevelPageResType()
                )
                binding.animBg.setUrl(pickLevelBgLoop(level), resType = LevelPageResType())
            }

            in 40..59 -> {
                binding.root.setBackgroundColor(ResourceUtils.getColor(AppR.color.color_FF151519))
                binding.topContainer.setBackgroundColor(ResourceUtils.getColor(AppR.color.color_FF151519))

                binding.tabLayoutContainer.setBackgroundResource(R.drawable.level_activity_level40_tab_bg)
                binding.tvLevel.setGradientTextColor(
                    ResourceUtils.getColor(AppR.color.white),
                    ResourceUtils.getColor(AppR.color.color_FFFFEBD5)
                )
                binding.tvMedalLevel.setGradientTextColor(
                    ResourceUtils.getColor(AppR.color.white),
                    ResourceUtils.getColor(AppR.color.color_FFFFDD90)
                )

                if (level == 40) {
                    binding.tvMedalLevel.setText(ResourceUtils.getString(R.string.level_level_num, "40"))
                } else {
                    binding.tvMedalLevel.setText(ResourceUtils.getString(R.string.level_level_num, level.toString()))
                }


                binding.animMedal.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    rightMargin = UnitConverter.dpToPx(14)
                }

                binding.animEntrance.hide()
                binding.animMedal.setUrl(
                    url = medalLv40Video,
                    resType = LevelPageResType()
                )
                binding.animBg.setUrl(pickLevelBgLoop(level), resType = LevelPageResType())
            }

            in 60..79 -> {
                binding.root.setBackgroundColor(ResourceUtils.getColor(AppR.color.color_FF14161E))
                binding.topContainer.setBackgroundColor(ResourceUtils.getColor(AppR.color.color_FF14161E))

                binding.tabLayoutContainer.setBackgroundResource(R.drawable.level_activity_level60_tab_bg)
                binding.tvLevel.setGradientTextColor(
                    ResourceUtils.getColor(AppR.color.white),
                    ResourceUtils.getColor(AppR.color.color_FFFFCD96)
                )
                binding.tvMedalLevel.setGradientTextColor(
                    ResourceUtils.getColor(AppR.color.white),
                    ResourceUtils.getColor(AppR.color.color_FFE4C995)
                )
                if (level == 60) {
                    binding.tvMedalLevel.setText(ResourceUtils.getString(R.string.level_level_num, "60"))
                } else {
                    binding.tvMedalLevel.setText(ResourceUtils.getString(R.string.level_level_num, level.toString()))
                }

                binding.animMedal.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    // The medal sits farther from the edge for higher ranges: 14 dp up to 59, 22
                    // dp here and 24 dp from 80.
                    rightMargin = UnitConverter.dpToPx(22)
                }

                // From level 60 up, animEntrance is shown and given an entrance animation, which
                // plays once under entranceConfig. The lower branches hide it.
                binding.animEntrance.show()
                binding.animEntrance.setUrl(
                    url = pickLevelBgEntrance(level),
                    resType = LevelPageResType()
                )
                binding.animMedal.setUrl(
                    url = medalLv60Video,
                    resType = LevelPageResType()
                )
                binding.animBg.setUrl(pickLevelBgLoop(level), resType = LevelPageResType())
            }

            else -> if (level >= 80) {
                binding.root.setBackgroundColor(ResourceUtils.getColor(AppR.color.color_FF170503))
                binding.topContainer.setBackgroundColor(ResourceUtils.getColor(AppR.color.color_FF170503))

                binding.tabLayoutContainer.setBackgroundResource(R.drawable.level_activity_level80_tab_bg)
                binding.tvLevel.setGradientTextColor(
                    ResourceUtils.getColor(AppR.color.white),
                    ResourceUtils.getColor(AppR.color.color_FFFFB96D)
                )
                binding.tvMedalLevel.setGradientTextColor(
                    ResourceUtils.getColor(AppR.color.white),
                    ResourceUtils.getColor(AppR.color.color_FFD4AA5B)
                )

                if (level == 80) {
                    binding.tvMedalLevel.setText(ResourceUtils.getString(R.string.level_level_num, "80"))
                } else {
                    binding.tvMedalLevel.setText(ResourceUtils.getString(R.string.level_level_num, level.toString()))
                }

                binding.animMedal.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    rightMargin = UnitConverter.dpToPx(24)
                }

                binding.animEntrance.show()
                binding.animEntrance.setUrl(
                    url = pickLevelBgEntrance(level),
                    resType = LevelPageResType()
                )
                binding.animMedal.setUrl(
                    url = medalLv80Video,
                    resType = LevelPageResType()
                )
                binding.animBg.setUrl(pickLevelBgLoop(level), resType = LevelPageResType())
            }
        }
    }

    override fun onInitViews() {
        super.onInitViews()
        // Reading binding.root here inflates the lazy binding, so every later binding access sees
        // the same views.
        setContentView(binding.root)

        // 1. Setup Insets
        val statusBarHeight = StatusBarUtil.getStatusBarHeight(this)

        // Keep the level list below the status bar
        binding.rvLevel.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // The list sits 20 dp below the status bar, plus the bar's own height.
            topMargin = UnitConverter.dpToPx(20) + statusBarHeight
        }

        // Top container and collapsed toolbar include the status bar height
        binding.collapsingToolbar.minimumHeight =
            UnitConverter.dpToPx(40) + statusBarHeight

        // The top container is 40 dp tall plus the status bar height, and its top padding of the
        // same height keeps its content below the status bar.
        binding.topContainer.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            height = UnitConverter.dpToPx(40) + statusBarHeight
        }
        binding.topContainer.setPadding(0, statusBarHeight, 0, 0)

        // 2. Setup Listeners
        binding.ivBack.setOnClickListener { onBackClick(it) }
        // The two back buttons, one in the expanded header and one in the collapsed top container,
        // both finish the activity, and both help buttons open the same dialog.
        binding.ivTopBack.setOnClickListener { onCloseClick(it) }
        binding.ivHelp.setOnClickListener { showLevelIntro(it) }
        binding.ivTopHelp.setOnClickListener { showLevelIntroFromBadge(it) }

        // 3. AppBar Logic
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout: AppBarLayout?, verticalOffset: Int ->
            if (appBarLayout != null) {
                appBarLayout.height
                val totalScrollRange = appBarLayout.totalScrollRange
                // The collapse fraction is the scrolled distance over the full scroll range,
                // clamped to 0..1. Example: offset -150 with range 300 gives 0.5, so the tabs are
                // half transparent and the top container stays hidden; at -300 the fraction is 1
                // and the container shows.
                val percentage = (abs(verticalOffset) * 1f / totalScrollRange).coerceIn(0f, 1f)

                val isCollapsed = percentage == 1f

                binding.topContainer.showOrHide(isCollapsed)
                binding.tabLayout.alpha = 1f - percentage
            }
        })

        binding.ivLevelDetail.setOnClickListener { onExpDetailClick(it) }

        // The configs must be set before themes call setUrl on these views.
        binding.animEntrance.setConfig(entranceConfig)
        binding.animMedal.setConfig(bgConfig)
        binding.animBg.setConfig(bgConfig)

        // A tap on a range that holds the user's level restores the user's real theme. Any other
        // range is themed by its start level, with excceded set when the user is at or above it.
        // Example: userLevel 45 tapping 20 shows the exceeded tip, while tapping 60 shows the
        // remaining experience and the lock.
        levelAdapter.register(LevelData::class.java, LevelTabDelegate { level, range ->
            val currentUserInLevel = userLevel in range.first..range.second
            if (currentUserInLevel) {
                updateLevelTheme(userLevel)
            } else {
                updateLevelTheme(level, userLevel >= level)
            }

            // Start levels are unique, so exactly the tapped entry ends up selected.
            // notifyDataSetChanged redraws every row, because the previous selection can be
            // anywhere.
            levelRanges.forEach {
                it.isSelected = it.level == level
            }
            levelAdapter.notifyDataSetChanged()
        })

        binding.rvLevel.adapter = levelAdapter
        // Items are set after the delegate is registered, so every row is bound by
        // LevelTabDelegate.
        levelAdapter.items = levelRanges

        val userInfo = ProfileModule.instance.getSelfUserInfo()
        // Without self user info, the name and avatar keep their layout defaults.
        userInfo?.let {
            binding.tvName.text = it.name
            binding.ivAvatar.setImageURI(it.url)
        }

        initTabs()

        // Entrance animation
        listOf(
            binding.levelDetailContainer,
            binding.tabLayoutContainer,
            binding.vpContent
        ).forEach { view ->
            view
                .apply {
                    // Each view starts 82 dp lower and fully transparent, then moves up and fades
                    // in over 1000 ms together with the others, along a cubic curve.
                    translationY = UnitConverter.dpToPxF(82)
                    alpha = 0f
                }
                .animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(1000)
                .setInterpolator(PathInterpolator(0.23f, 0.04f, 0.53f, 0.99f))
                .start()
        }

    }

    private fun initTabs() {
        // One adapter instance feeds the pager, the tab titles and the top tab strip, so all three
        // agree on the two pages.
        val adapter = LevelTabAdapter()

        binding.vpContent.adapter = adapter
        // Swiping is disabled, so pages change only through the tabs.
        binding.vpContent.isUserInputEnabled = false

        TabLayoutMediator(binding.tabLayout, binding.vpContent) { tab: TabLayout.Tab, position: Int ->
            val tabViewBinding = DetailTabItemBinding.inflate(LayoutInflater.from(binding.root.context), null, false)
            tabViewBinding.tvTitle.text = adapter.getPageTitle(position)
            tab.customView = tabViewBinding.root
            updateTabStyle(tab, position == 0)
        }.attach()

        // This listener keeps the custom views in step with selection changes. Reselecting a tab
        // changes nothing.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabStyle(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabStyle(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // The top tab strip shown when the header is collapsed drives the same pager.
        binding.topTabLayout.bindViewPager(binding.vpContent, adapter, 0)
    }

    private fun updateTabStyle(tab: TabLayout.Tab?, isSelected: Boolean) {
        // Tabs without a custom view, or a null tab, are skipped. bind reuses the existing view
        // instead of inflating a new one.
        val view = tab?.customView ?: return
        val child = DetailTabItemBinding.bind(view)
        // A selected tab shows the indicator with a brighter 17 sp title, and an unselected tab
        // hides it and uses a dimmer 14 sp title.
        if (isSelected) {
            child.ivIndicator.show()
            child.tvTitle.setTextColor(ResourceUtils.getColor(AppR.color.color_FFFFEEDF))
            child.tvTitle.setTextSize(17f)
        } else {
            child.ivIndicator.hide()
            child.tvTitle.setTextColor(ResourceUtils.getColor(AppR.color.color_99FFEEDF))
            child.tvTitle.setTextSize(14f)
        }
    }

    /**
     * The pager has exactly two pages: position 0 is the honor page and any other position is the
     * reward page, for both titles and fragments.
     */
    inner class LevelTabAdapter : BasePagerAdapter(this@LevelDetailActivity) {
        override fun getItemCount() = 2
        override fun getPageTitle(position: Int) = if (position == 0) ResourceUtils.getString(R.string.level_hornor_tab) else ResourceUtils.getString(
            R.string.level_level_reward
        )
        override fun createFragment(position: Int): Fragment {
            return if (position == 0) LevelHonorFragment() else LevelDetailRewardFragment()
        }
    }

    private fun onBackClick(v: View) {
        finish()
    }

    private fun onCloseClick(v: View) {
        finish()
    }

    private fun showLevelIntro(v: View) {
        // The dialog is created by reflection, which needs a public no-argument constructor, and
        // is shown without arguments.
        val fragment = LevelIntroDialog::class.java.newInstance()
        fragment.arguments = null
        fragment.show(supportFragmentManager)
    }

    private fun showLevelIntroFromBadge(v: View) {
        val fragment = LevelIntroDialog::class.java.newInstance()
        fragment.arguments = null
        fragment.show(supportFragmentManager)
    }

    /**
     * The experience text shows for 3 seconds. Each tap starts its own timer, and earlier timers
     * are not cancelled, so rapid taps hide the text 3 seconds after the first tap. The timer is
     * cancelled when the activity is destroyed.
     */
    private fun onExpDetailClick(v: View) {
        binding.tvExpDetail.show()
        lifecycleScope.launch {
            delay(3000)
            binding.tvExpDetail.hide()
        }
    }

    companion object
}
