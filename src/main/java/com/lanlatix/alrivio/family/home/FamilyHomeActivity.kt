/*
 * Hosts the family home screen, which shows a pager whose tabs, tab strip and top bar change with
 * one of three display modes. The start family id comes from the "family_id" launch extra (0 if
 * absent); onPreSetup asks the view model about that id or the user's own family, and onPostSetup
 * watches the current family info. Both observers feed switchMode, which is the one place that
 * records the mode and rebuilds the layout. In my-family mode the top bar also follows the
 * selected page, so onInitViews must attach the adapter, mediator and page callback before any
 * mode is applied.
 */
package com.lanlatix.alrivio.family.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.family.R
import com.lanlatix.alrivio.family.constant.NotExistFamilyError
import com.lanlatix.alrivio.family.detail.FamilyDetailFragment
import com.lanlatix.alrivio.family.home.fragment.FamilyOperateFragment
import com.lanlatix.alrivio.family.square.FamilySquareFragment
import com.lanlatix.alrivio.family.viewmodel.info.FamilyInfoViewModel
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.fastLazy as inject
import databinding.ActivityFamilyHomeBinding
import family.binding.TabFamilyHomeBinding
import app.family2.FamilyViewModelFactory
import kotlin.LazyThreadSafetyMode
import app.view.ResourceUtils
import statusbar.StatusBarUtil
import app.tabs.TabFragmentAdapter
import app.tabs.TabItem
import app.toast2.Toaster
import app.webconfig.WebUrlConfig

/**
 * 家族首页
 */
class FamilyHomeActivity : BaseActivity() {
    /**
     * Display modes; INIT is only the starting value, and switchMode changes no layout for it.
     */
    enum class HomeMode {
        // 初始化
        INIT,
        FAMILY_SQUARE,
        MY_FAMILY,
        OTHER_FAMILY
    }

    /**
     * A value of 0 or below means no family was passed in, so the user's own family is looked up;
     * the lookups may overwrite it with the resolved id.
     */
    var familyId: Long = 0L

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityFamilyHomeBinding.inflate(layoutInflater) }

    /**
     * The factory lambda reads familyId when it runs, not when this tab is built, so a detail
     * fragment made later gets the id set by the lookups.
     */
    private val familyDetailTab : TabItem by inject {
        TabItem(R.string.family_my_family) { FamilyDetailFragment.newInstance(familyId) }
    }

    private val familySquareTab: TabItem by inject {
        TabItem(R.string.family_family_square) { FamilySquareFragment.newInstance() }
    }

    /**
     * Tracks the applied mode so that repeated results from either observer do not rebuild the
     * tabs again.
     */
    private var mode = HomeMode.INIT

    private val familyInfoViewModel: FamilyInfoViewModel by viewModels {
        FamilyViewModelFactory()
    }

    /**
     * Starts with no tabs; each show*Layout method replaces the whole tab list.
     */
    private val pagerAdapter by inject { TabFragmentAdapter(this, mutableListOf()) }

    override fun onPreSetup() {
        super.onPreSetup()
        // With no id, the user's own family decides the mode; a missing family falls back to the
        // square, and any other failure only shows a toast.
        if (familyId <= 0) {
            val data = familyInfoViewModel.getUserFamilyInfo(ProfileModule.getSelfUserId())
            data.observe(this) { resource ->
                if (resource is Resource.Success) {
                    val familyInfo = resource.data
                    familyId = familyInfo.familyId
                    switchMode(HomeMode.MY_FAMILY)
                } else if (resource is Resource.Failure) {
                    if (resource.error is NotExistFamilyError) {
                        switchMode(HomeMode.FAMILY_SQUARE)
                    } else {
                        Toaster.toastIfFailed(resource)
                    }
                }
            }
        } else {
            // With a given id, membership decides the mode: a member sees it as their own family,
            // anyone else as another family.
            val data = familyInfoViewModel.queryUsersStatus(familyId, null)
            data.observe(this) { resource ->
                if (resource is Resource.Success) {
                    val mode = if (resource.data.isMember) HomeMode.MY_FAMILY else HomeMode.OTHER_FAMILY
                    switchMode(mode)
                } else if (resource is Resource.Failure) {
                    if (resource.error is NotExistFamilyError) {
                        switchMode(HomeMode.FAMILY_SQUARE)
                    }
                    Toaster.toastIfFailed(resource)
                }
            }
        }
    }

    /**
     * Example: familyId 0 and current family 42 gives familyId 42 and MY_FAMILY; familyId 7 and
     * current family 42 gives OTHER_FAMILY; no current family and familyId 7 also gives
     * OTHER_FAMILY.
     */
    override fun onPostSetup() {
        super.onPostSetup()
        val data = familyInfoViewModel.getCurrentFamilyInfo()
        data.observe(this) {
            if (it == null) {
                if (familyId > 0) {
                    switchMode(HomeMode.OTHER_FAMILY)
                } else {
                    switchMode(HomeMode.FAMILY_SQUARE)
                }
            } else if (it.familyId != familyId && familyId != 0L) {
                if (familyId > 0) {
                    switchMode(HomeMode.OTHER_FAMILY)
                } else {
                    switchMode(HomeMode.FAMILY_SQUARE)
                }
            } else {
                // Either the ids match or none was passed, so the current family is adopted as
                // this screen's family.
                familyId = it.familyId
                switchMode(HomeMode.MY_FAMILY)
            }
        }
    }

    override fun onPreCreate() {
        super.onPreCreate()
        Router.inject(this)
    }

    /**
     * Runs once per page when the mediator builds tabs; only position 0 starts with the selected
     * colour.
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        val tabBinding = TabFamilyHomeBinding.inflate(LayoutInflater.from(this), null, false)
        tab.customView = tabBinding.root
        val tabItem = pagerAdapter.getTab(position)
        updateTabStyle(tab, position == 0, ResourceUtils.getString(tabItem.titleResId))
    }

    private fun onScoreButtonClick(view: View) {
        Router.build(this, "/family/my_contribute_score").start()
    }

    private fun onHelpButtonClick(view: View) {
        Router.build(this, "/web/full_screen").withString("extra_url", WebUrlConfig.familyRuleUrl).start()
    }

    private fun onMoreButtonClick(view: View) {
        val bundle = Bundle().apply {
            putLong("family_id", familyId)
        }
        // The dialog is created by reflection and gets the family id only through its arguments
        // bundle.
        val fragment = FamilyOperateFragment::class.java.newInstance() as BaseDialogFragment
        fragment.arguments = bundle
        fragment.show(supportFragmentManager)
    }

    /**
     * A null title keeps the text already shown, which is how the selection listener restyles a
     * tab. Colours are picked by matching the tab text against the two tab titles, so text
     * matching neither keeps its colour.
     */
    private fun updateTabStyle(tab: TabLayout.Tab, selected: Boolean, title: String? = null) {
        val customView = tab.customView ?: return
        val tabBinding = TabFamilyHomeBinding.bind(customView)
        title?.also {
            tabBinding.text.text = it
        }
        if (selected) {
            when (tabBinding.text.text) {
                ResourceUtils.getString(R.string.family_my_family) -> tabBinding.text.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_222222))
                ResourceUtils.getString(R.string.family_family_square) -> tabBinding.text.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFFF))
            }
        } else {
            when (tabBinding.text.text) {
                ResourceUtils.getString(R.string.family_my_family) -> tabBinding.text.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_80FFFFFF))
                ResourceUtils.getString(R.string.family_family_square) -> tabBinding.text.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFAAAAAA))
            }
        }
    }

    /**
     * Example: two MY_FAMILY results in a row rebuild the tabs once; the second call returns at
     * the guard.
     */
    fun switchMode(mode: HomeMode) {
        if (this.mode == mode) return
        this.mode = mode
        when (mode) {
            HomeMode.FAMILY_SQUARE -> showFamilySquareLayout()
            HomeMode.MY_FAMILY -> showMyFamilyLayout()
            HomeMode.OTHER_FAMILY -> showOtherFamilyLayout()
            else -> {}
        }
    }

    private fun showFamilySquareLayout() {
        applyLightTopBar()
        // The square alone needs no tab strip, so it is hidden.
        binding.tab.isVisible = false
        pagerAdapter.setTabs(mutableListOf(familySquareTab))
    }

    private fun showMyFamilyLayout() {
        applyDarkTopBar()
        binding.tab.isVisible = true
        // Detail must stay at position 0 and square at 1, because the page callback maps those
        // positions to the dark and light top bars.
        pagerAdapter.setTabs(mutableListOf(familyDetailTab, familySquareTab))
    }

    private fun showOtherFamilyLayout() {
        applyDarkTopBarWithoutRight()
        binding.tab.isVisible = false
        pagerAdapter.setTabs(mutableListOf(familyDetailTab))
    }

    private fun applyLightTopBar() {
        StatusBarUtil.setStatusBarIconsLight(this)
        binding.topBar.setBackDrawable(com.lanlatix.alrivio.R.drawable.commonui_back_white_48_ic)
        // The score button is added only for a member of familyId; the help button is always
        // shown.
        if (familyInfoViewModel.isInFamily(familyId)) {
            binding.topBar.setRightDrawable(R.drawable.family_score_ic)
            binding.topBar.rightView.setOnClickListener(::onScoreButtonClick)
        }
        binding.topBar.setRight1Drawable(R.drawable.family_help_ic)
        binding.topBar.right1View.setOnClickListener(::onHelpButtonClick)
    }

    /**
     * The more button opens the operate dialog for familyId, and the help button is hidden.
     */
    private fun applyDarkTopBar() {
        StatusBarUtil.setStatusBarIconsDark(this)
        binding.topBar.setBackDrawable(com.lanlatix.alrivio.R.drawable.commonui_back_black_48_ic)
        binding.topBar.setRightDrawable(com.lanlatix.alrivio.R.drawable.common_top_bar_more_24_ic)
        binding.topBar.rightView.setOnClickListener(::onMoreButtonClick)
        binding.topBar.hideRight1View()
    }

    private fun applyDarkTopBarWithoutRight() {
        StatusBarUtil.setStatusBarIconsDark(this)
        binding.topBar.setBackDrawable(com.lanlatix.alrivio.R.drawable.commonui_back_black_48_ic)
        binding.topBar.hideRightView()
        binding.topBar.hideRight1View()
    }

    override fun onInitViews() {
        super.onInitViews()
        StatusBarUtil.setStatusBarIconsLight(this)
        setContentView(binding.root)
        // The top bar is transparent and is pushed below the status bar by that bar's height.
        val layoutParams = binding.topBar.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(this)
        binding.topBar.setToTransparentMode()
        binding.topBar.backCallback = { finish() }
        // The adapter must be set before attach, as TabLayoutMediator fails when the ViewPager2
        // has no adapter.
        binding.pager.adapter = pagerAdapter
        TabLayoutMediator(binding.tab, binding.pager) { tab: TabLayout.Tab, position: Int ->
            configureTab(tab, position)
        }.attach()
        binding.tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabStyle(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabStyle(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Only in my-family mode do pages carry different top bars: page 0 (detail) dark,
                // page 1 (square) light.
                if (mode != HomeMode.MY_FAMILY) return
                when (position) {
                    0 -> applyDarkTopBar()
                    1 -> applyLightTopBar()
                }
            }
        })
    }
}
