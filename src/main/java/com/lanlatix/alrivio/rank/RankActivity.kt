/*
 * Shows a ranking screen whose type tabs pick a rank type, whose time tabs and pager show a few
 * period pages, and whose optional top tabs switch between two area scopes. Changing the type tab
 * calls updateRankType, which sets rankType, makes the pager rebuild its fragments through item
 * ids that differ per type, and redraws the backgrounds, top-bar icons and layout constraints in
 * updatePageUi. The area, date and scroll state is held in activity fields, pushed into each live
 * page fragment found by its pager tag, and passed to new fragments through newInstance. A remote
 * config entry decides whether a billionaire type tab is added, which shifts the position of the
 * CP tab. In onInitViews the pager is set up before the type tabs are built, and the initial type
 * tab is selected last.
 */
package com.lanlatix.alrivio.rank

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.locale.country.Region
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.NetworkUtil
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.R as AppR
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.invisible
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.recycleview.adapter.BasePagerAdapter
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.config.globalConfigManager
import com.lanlatix.alrivio.effect.EffectViewModel
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.rank.rankdialog.RankBottomDialogFragment
import com.lanlatix.alrivio.rank.ranklist.BillionaireRankListFragment
import com.lanlatix.alrivio.rank.ranklist.RankListFragment
import com.lanlatix.alrivio.rank.ranklist.cp.CoupleRankListFragment
import com.lanlatix.alrivio.rank.ranklist.data.TabPosition
import com.lanlatix.alrivio.rank.ranklist.fragment.WheelDatePickerDialogFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.reflect.TypeToken
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener
import java.io.File
import app.rank.binding.ActivityRankBinding
import databinding.GameSkin
import databinding.RankTabItemBinding
import databinding.RankTopTabItemBinding
import app.download.types.BillionaireRankType
import app.AppHolder
import app.view.ResourceUtils
import statusbar.StatusBarUtil
import rankres.RankResourceKeys
import country.CountryProvider

class RankActivity : BaseActivity() {
    /**
     * Inflated on first use; onInitViews passes its root to setContentView before any other view
     * access.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityRankBinding.inflate(layoutInflater) }
    /**
     * Requested rank type, read once in onInitViews to set rankType; RANK_TYPE_NEW_CP there
     * becomes RANK_TYPE_CP and opens the last page.
     */
    var initType = 0
    private val viewModel by viewModels<EffectViewModel>()

    /**
     * 是否显示富豪榜tab
     */
    private var showBillionaire = false
    /**
     * 0 while the first top tab is selected and 1 while the second is; updateAreaType sets it and
     * it is passed to every page.
     */
    private var areaType = 0
    /**
     * Current rank type, one of the RANK_TYPE_* values, from which the page ids, fragments, tab
     * titles, colors and backgrounds are all chosen.
     */
    private var rankType = 0
    /**
     * Start time last picked in the date dialog; 0 means none has been picked, and the picker then
     * opens on the current time.
     */
    private var changeTime = 0L

    /**
     * Rank types, period types and page ids. Page ids of each rank type fall in their own range
     * (0–3, 101–105, 200–203), so the same pager position gets a different item id after the type
     * changes.
     */
    companion object {
        private const val RANK_TYPE_GIFT = 0
        internal const val RANK_TYPE_GIFT_LIST = 1
        private const val RANK_TYPE_STAR = 2

        internal const val RANK_TYPE_CP = 4
        // 映射到RANK_TYPE_CP
        private const val RANK_TYPE_NEW_CP = 5
        private const val RANK_TYPE_BILLIONAIRE = 8

        // 榜单时间类型
        private const val TYPE_DAY = 0
        private const val TYPE_WEEK = 1
        private const val TYPE_MONTH = 2
        private const val TYPE_TOTAL = 3

        //页面类型
        private const val RANK_PAGE_TYPE_DAY = 0
        private const val RANK_PAGE_TYPE_WEEK = 1
        private const val RANK_PAGE_TYPE_MONTH = 2
        private const val RANK_PAGE_TYPE_TOTAL = 3
        private const val RANK_PAGE_TYPE_WEEKLY_HAPPINESS_LIST = 101
        private const val RANK_PAGE_TYPE_TOTAL_HAPPINESS_LIST = 103
        private const val RANK_PAGE_TYPE_BLESSING_LIST = 105
        private const val RANK_PAGE_TYPE_BILLIONAIRE_DAILY = 200
        private const val RANK_PAGE_TYPE_BILLIONAIRE_WEEKLY = 201
        private const val RANK_PAGE_TYPE_BILLIONAIRE_MONTHLY = 202
        private const val RANK_PAGE_TYPE_BILLIONAIRE_TOTAL = 203
    }

    /**
     * 当前选中的时间tab下标。
     */
    private var selectedIndex = 0

    /**
     * Runs on every pager page change. It resets the blur layer to fully transparent and attaches
     * the new page's scroll callback, so the blur fades in as that page scrolls. A page that is
     * not created yet gets no callback here.
     */
    private fun updatePageSelection(position: Int) {
        // The billionaire type keeps whatever image the blur layer already has; every other type
        // gets its theme color.
        if (rankType != RANK_TYPE_BILLIONAIRE) {
            binding.ivBlur.setImageResource(getThemeColorRes())
        }
        binding.ivBlur.alpha = 0f // 初始化透明度
        when (val fragment = pageAdapter.findPageFragment(position)) {
            is RankListFragment -> {
                fragment.setOnAppBarScrollChangeListener { percent ->
                    setBlurAlpha(percent)
                }
            }
            is CoupleRankListFragment -> {
                fragment.setOnScrollChangeCallback { alpha ->
                    binding.ivBlur.alpha = alpha
                }
            }
            is BillionaireRankListFragment -> {
                fragment.setOnAppBarScrollChangeListener { percent ->
                    setBlurAlpha(percent)
                }
            }
        }
    }

    private lateinit var pageAdapter: PageAdapter

    /**
     * Pager adapter whose item count, ids and fragments all depend on the activity's current
     * rankType, so pageAdapter.notifyDataSetChanged after a type change is what swaps the pages.
     */
    private inner class PageAdapter() : BasePagerAdapter(this@RankActivity) {
        /**
         * Item ids come from getPageId, so they change along with rankType even when the position
         * stays the same.
         */
        override fun getItemId(position: Int): Long = getPageId(position).toLong()

        override fun getItemCount(): Int = getPageCount()

        override fun getPageTitle(position: Int): String {
            return ""
        }

        override fun createFragment(position: Int): Fragment {
            return createPageFragment(position)
        }

        /**
         * Finds a live page by the "f" plus item id tag that ViewPager2 fragment adapters use. It
         * returns null for a page that has not been added yet.
         */
        fun findPageFragment(position: Int): BaseFragment? {
            return supportFragmentManager.findFragmentByTag("f${getItemId(position)}") as BaseFragment?
        }
    }

    /**
     * 重新加载所有页面。
     */
    private fun reloadPagesByChangeTime(changeTime: Long, changeTimeStamp: String) {
        // Stored first so the next opening of the date picker starts from this time.
        this.changeTime = changeTime
        // Pushes the chosen time to every page that currently exists. Each fragment type has its
        // own reload method, so each is matched separately, and positions with no fragment are
        // skipped.
        val count = getPageCount()
        for (index in 0 until count) {
            when (val fragment = pageAdapter.findPageFragment(index)) {
                is RankListFragment -> {
                    fragment.reloadDataByChangeTime(changeTime, changeTimeStamp)
                }

                is CoupleRankListFragment -> {
                    fragment.reloadDataByChangeTime(changeTime, changeTimeStamp)
                }

                is BillionaireRankListFragment -> {
                    fragment.reloadDataByChangeTime(changeTime,changeTimeStamp )
                }
            }
        }
    }


    /**
     * Re-applies rankType styling to the list and billionaire pages at positions 0–2 and
     * reattaches the list pages' scroll-to-blur callback. Couple pages are not touched here.
     */
    private fun updateTopThreeStyle() {
        val topThreeCount = 3 // 遍历前三个页面
        for (index in 0 until topThreeCount) {
            when (val fragment = pageAdapter.findPageFragment(index)) {
                is RankListFragment -> {
                    fragment.updateUIStyle(rankType) // 根据当前排行榜类型更新UI样式
                    fragment.setOnAppBarScrollChangeListener { percent ->
                        setBlurAlpha(percent)
                    }
                }
                is BillionaireRankListFragment -> {
                    fragment.updateUIStyle(rankType) // 根据当前排行榜类型更新UI样式
                }

            }
        }
    }

    /**
     * Pushes the new areaType into every existing page. Couple pages take it through updateRange
     * and the other page types restyle by area.
     */
    private fun updateAreaStyle() {
        val count = getPageCount()
        for (index in 0 until count) {
            when (val fragment = pageAdapter.findPageFragment(index)) {
                is RankListFragment -> {
                    fragment.updateUIStyleByArea(areaType) // 根据areaType更新UI样式
                }

                is CoupleRankListFragment -> {
                    fragment.updateRange(areaType) // 根据areaType更新范围
                }

                is BillionaireRankListFragment -> {
                    fragment.updateUIStyleByArea(areaType)
                }
            }
        }
    }

    /**
     * Switches the screen chrome between three layouts: couple, billionaire, and the default one
     * used by the party, gift and star types. It then re-anchors the pager under the correct tab
     * bar.
     */
    private fun updatePageUi() {
        binding.ivBlur.setImageResource(getThemeColorRes())
        binding.ivBlur.alpha = 0f // 初始化透明度
        // Couple layout: no top or bottom image and no animation. The pager is anchored under the
        // top tab layout and the right icon is cleared.
        if (rankType == RANK_TYPE_CP) {
            binding.ivTopBg.hide()
            binding.ivBottomBg.hide()
            binding.ivBlur.show()
            binding.ivPageBg.show()
            binding.ivCpTopBg.show()
            binding.vTopMask.hide()
            binding.animView.stopPlay()
            binding.ivBillionaireBg.hide()
            // The constraints are cloned from the current root so that only the pager's top and
            // bottom links change.
            val constraintSet = ConstraintSet().apply {
                clone(binding.root)
                connect(R.id.vp_rank, ConstraintSet.TOP, R.id.top_tab_layout, ConstraintSet.BOTTOM)
                connect(R.id.vp_rank, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            }
            constraintSet.applyTo(binding.root)
            binding.ivCpTopBg.setImageResource(getTopBackground())
            binding.ivPageBg.setImageResource(getThemeColorRes())
            binding.topBar.clearRight1Drawable()
            // Every CP page that already exists gets the scroll-to-blur callback here.
            // updatePageSelection binds whichever page becomes current.
            for (index in 0 until getPageCount()) {
                when (val fragment = pageAdapter.findPageFragment(index)) {
                    is CoupleRankListFragment -> {
                        fragment.setOnScrollChangeCallback { alpha ->
                            binding.ivBlur.alpha = alpha
                        }
                    }
                }
            }
        } else if (rankType == RANK_TYPE_BILLIONAIRE) {

            playBillionaireTopBgAnim()

            binding.ivTopBg.hide()
            binding.ivBottomBg.hide()
            binding.ivPageBg.show()
            binding.ivCpTopBg.hide()
            binding.vTopMask.show()
            binding.topBar.clearRight1Drawable()
            binding.ivBillionaireBg.show()

        } else {
            binding.animView.stopPlay()
            binding.ivTopBg.show()
            binding.ivBottomBg.show()
            binding.ivPageBg.hide()
            binding.ivCpTopBg.hide()
            binding.vTopMask.show()
            binding.ivTopBg.setImageResource(getTopBackground())
            binding.ivBottomBg.setImageResource(getThemeColorRes())
            binding.topBar.setRight1Drawable(getRight1Drawable())
            binding.ivBillionaireBg.hide()

        }
        // The couple branch already set its own constraints. Returning here also skips
        // updateTopThreeStyle, which does not handle couple pages.
        if (rankType == RANK_TYPE_CP) {
            return
        }
        // Every non-couple type anchors the pager under the time tab layout.
        val constraintSet = ConstraintSet().apply {
            clone(binding.root)
            connect(R.id.vp_rank, ConstraintSet.TOP, R.id.time_tab_layout, ConstraintSet.BOTTOM)
            connect(R.id.vp_rank, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        }
        constraintSet.applyTo(binding.root)
        updateTopThreeStyle()
    }


    /**
     * Icon for the top bar's second right button. It is only called in the default layout, so its
     * else branch covers the party type.
     */
    private fun getRight1Drawable(): Int {
        return when (rankType) {
            RANK_TYPE_GIFT_LIST -> R.drawable.rank_right1_topgifter
            RANK_TYPE_STAR -> R.drawable.rank_right1_topstar
            else -> R.drawable.rank_right1_topparty
        }
    }


    /**
     * In the regions listed in supportedRegions, one hidden, selected top tab is added and the
     * screen title is shown. Elsewhere, two top tabs are added and the title is cleared; the
     * second tab's text comes from ProfileModule.getProfileUrl for the user's country, or for
     * CountryProvider's country when the profile has none.
     */
    private fun setupTopTabs() {
        // A missing profile or region becomes an empty string, which is not in supportedRegions,
        // so such users get the two-tab layout.
        val region = ProfileModule.getSelfUserInfo()?.region ?: ""
        if (supportedRegions.contains(region)) {
            binding.topTabLayout.hide()
            binding.topTabLayout.addTab(binding.topTabLayout.newTab(), true)
            binding.topBar.setTitle(ResourceUtils.getString(R.string.rank_title))
        } else {
            binding.topBar.setTitle("")
            binding.topTabLayout.addTab(binding.topTabLayout.newTab(), true)
            binding.topTabLayout.addTab(binding.topTabLayout.newTab(), false)
            binding.topTabLayout.getTabAt(0)?.customView = RankTopTabItemBinding.inflate(LayoutInflater.from(this), null, false).root
            val tabBingding = RankTopTabItemBinding.inflate(LayoutInflater.from(this), null, false)
            val country = ProfileModule.getSelfUserInfo()?.country ?: CountryProvider.getCountry()
            tabBingding.tvTabCountryName.text = ProfileModule.getProfileUrl(country)
            binding.topTabLayout.getTabAt(1)?.customView = tabBingding.root
            // The second tab starts in the unselected style, because the first tab was added as
            // selected.
            setTabTextState(binding.topTabLayout.getTabAt(1), false)

            binding.topTabLayout.addOnTabSelectedListener(object : OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Recomputes areaType from the selected position before restyling the tab
                    // text.
                    updateAreaType()
                    setTabTextState(tab, true)
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    setTabTextState(tab, false)

                }
            })

        }


    }


    /**
     * Position 1 sets areaType to 1 and hides the second right icon, keeping its space in the
     * layout. Any other position sets 0 and shows the icon again. The new value is then pushed to
     * all pages.
     */
    private fun updateAreaType() {
        areaType = if (binding.topTabLayout.selectedTabPosition == 1) {
            binding.topBar.right1View.invisible()
            1
        } else {
            binding.topBar.right1View.show()
            0
        }
        updateAreaStyle()
    }

    /**
     * Every rank type has exactly three pages; updateTopThreeStyle and the pager's tab count also
     * depend on this.
     */
    private fun getPageCount(): Int {
        return 3
    }

    /**
     * Maps a position to a page id for the current rankType, giving the pager ids that change per
     * type. For couple and billionaire types it also clears the second right icon as a side
     * effect. Couple position 0 falls to the else branch, the weekly happiness page.
     */
    private fun getPageId(position: Int): Int {
        if (rankType == RANK_TYPE_CP) {
            binding.topBar.clearRight1Drawable()
            return when (position) {
                1 -> RANK_PAGE_TYPE_TOTAL_HAPPINESS_LIST
                2 -> RANK_PAGE_TYPE_BLESSING_LIST
                else -> RANK_PAGE_TYPE_WEEKLY_HAPPINESS_LIST
            }
        } else if (rankType == RANK_TYPE_BILLIONAIRE) {
            binding.topBar.clearRight1Drawable()
            return when (position) {
                0 -> RANK_PAGE_TYPE_BILLIONAIRE_DAILY
                1 -> RANK_PAGE_TYPE_BILLIONAIRE_WEEKLY
                2 -> RANK_PAGE_TYPE_BILLIONAIRE_MONTHLY
                else -> RANK_PAGE_TYPE_BILLIONAIRE_TOTAL
            }
        } else {
            return when (position) {
                0 -> RANK_PAGE_TYPE_DAY
                1 -> RANK_PAGE_TYPE_WEEK
                2 -> RANK_PAGE_TYPE_MONTH
                else -> RANK_PAGE_TYPE_TOTAL
            }
        }
    }

    /**
     * Builds the fragment for a position from rankType and the current areaType. For the couple
     * type, positions 0 and 1 are the weekly and total lists, and position 2 passes
     * RANK_TYPE_NEW_CP with the total period.
     */
    private fun createPageFragment(position: Int): Fragment {
        if (rankType == RANK_TYPE_CP) {
            return when (position) {
                0 -> CoupleRankListFragment.newInstance(TYPE_WEEK, RANK_TYPE_CP, areaType)
                1 -> CoupleRankListFragment.newInstance(TYPE_TOTAL, RANK_TYPE_CP, areaType)
                else -> CoupleRankListFragment.newInstance(TYPE_TOTAL, RANK_TYPE_NEW_CP, areaType)
            }
        } else if (rankType == RANK_TYPE_BILLIONAIRE) {
            return when (position) {
                0 -> BillionaireRankListFragment.newInstance(TYPE_DAY, RANK_TYPE_BILLIONAIRE, areaType)
                1 -> BillionaireRankListFragment.newInstance(TYPE_WEEK, RANK_TYPE_BILLIONAIRE, areaType)
                2 -> BillionaireRankListFragment.newInstance(TYPE_MONTH, RANK_TYPE_BILLIONAIRE, areaType)
                else -> BillionaireRankListFragment.newInstance(TYPE_TOTAL, RANK_TYPE_BILLIONAIRE, areaType)
            }
        } else {
            return when (position) {
                0 -> RankListFragment.newInstance(TYPE_DAY, rankType, areaType)
                1 -> RankListFragment.newInstance(TYPE_WEEK, rankType, areaType)
                2 -> RankListFragment.newInstance(TYPE_MONTH, rankType, areaType)
                else -> RankListFragment.newInstance(TYPE_TOTAL, rankType, areaType)
            }
        }
    }

    /**
     * Time tab titles. The couple type has weekly, total and a blessing list; the billionaire type
     * uses the same daily, weekly and monthly titles as the default types.
     */
    private fun getTimeTabTitle(position: Int): String {
        if (rankType == RANK_TYPE_CP) {
            return when (position) {
                0 -> {
                    ResourceUtils.getString(R.string.rank_weekly_capital_first)
                }

                1 -> {
                    ResourceUtils.getString(R.string.rank_total_capital_first)
                }

                else -> {
                    ResourceUtils.getString(R.string.couple_rank_blessing_list)
                }
            }
        } else {
            return when (position) {
                0 -> {
                    ResourceUtils.getString(R.string.rank_daily_capital_first)
                }

                1 -> {
                    ResourceUtils.getString(R.string.rank_weekly_capital_first)
                }

                2 -> {
                    ResourceUtils.getString(R.string.rank_monthly_capital_first)
                }

                else -> {
                    ResourceUtils.getString(R.string.rank_total_capital_first)
                }
            }
        }

    }

    // 更新选中标签的样式
    private fun styleSelectedTab(selectedTab: TabLayout.Tab?, position: Int?) {
        // Selected type-tab style: white bold text, a gradient background and sized top and bottom
        // decoration images. The background rounds the left edge on the party tab, the center on
        // middle tabs and the right edge on the last tab.
        selectedTab?.customView?.let {
            val binding = RankTabItemBinding.bind(it)
            binding.tvContent.setTextColor(Color.WHITE)
            if (position == TabPosition.PARTY.position) {
                binding.tvContent.setBackgroundResource(R.drawable.rank_gradient_7c5408_d1a817_radius_left_4_bg)
            } else if (position == TabPosition.GIFT.position) {
                binding.tvContent.setBackgroundResource(R.drawable.rank_gradient_7c5408_d1a817_radius_center_4_bg)
            } else if (position == TabPosition.STAR.position) {
                binding.tvContent.setBackgroundResource(R.drawable.rank_gradient_7c5408_d1a817_radius_center_4_bg)
            }

            // The last tab is the CP tab when the billionaire tab exists. Otherwise the CP tab
            // sits at the BILLIONAIRE position, so that position gets the right-rounded
            // background.
            if (showBillionaire) {
                if (position == TabPosition.BILLIONAIRE.position) {
                    binding.tvContent.setBackgroundResource(R.drawable.rank_gradient_7c5408_d1a817_radius_center_4_bg)
                } else if (position == TabPosition.CP.position) {
                    binding.tvContent.setBackgroundResource(R.drawable.rank_gradient_7c5408_d1a817_radius_right_4_bg)
                }
            } else {
                if (position == TabPosition.BILLIONAIRE.position) {
                    binding.tvContent.setBackgroundResource(R.drawable.rank_gradient_7c5408_d1a817_radius_right_4_bg)
                }
            }

            // 添加带尺寸的上下装饰图
            val topCompoundDrawable = ResourceUtils.getDrawable(R.drawable.rank_tab_top)
            // Decoration bounds are set explicitly, 75.5 by 3.5 dp on top and 79 by 4 dp below,
            // because setCompoundDrawables uses the drawable's own bounds.
            topCompoundDrawable?.setBounds(0, 0, ScreenUtils.dp2px( 75.5f), ScreenUtils.dp2px(3.5f))
            val bottomCompoundDrawable = ResourceUtils.getDrawable(R.drawable.rank_tab_bottom)
            bottomCompoundDrawable?.setBounds(0, 0, ScreenUtils.dp2px( 79f), ScreenUtils.dp2px( 4f))
            binding.tvContent.setCompoundDrawables(null, topCompoundDrawable, null, bottomCompoundDrawable)

            // 改变文本字体为 BOLD
            binding.tvContent.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }
    }

    // 更新未选中标签的样式
    private fun styleUnselectedTab(tab: TabLayout.Tab?) {
        // Reverses every change made by styleSelectedTab: text color, background, decoration
        // images and weight.
        tab?.customView?.let {
            val binding = RankTabItemBinding.bind(it)
            binding.tvContent.setTextColor(ResourceUtils.getColor(AppR.color.color_80FFFFFF)) // 恢复默认文本颜色
            binding.tvContent.setBackgroundResource(AppR.color.transparent)
            binding.tvContent.setCompoundDrawables(null, null, null, null) // 清除上下装饰图
            binding.tvContent.typeface = Typeface.defaultFromStyle(Typeface.NORMAL) // 恢复默认字体样式
        }
    }

    // 更新标签视图
    private fun updateTabView(tab: TabLayout.Tab?, selected: Boolean, tabName: String? = null) {
        // Time tab style. The text color is white in both states, so only the bold weight and the
        // indicator's visibility show the selection. A null name keeps the current text.
        tab?.customView?.let {
            val binding = GameSkin.bind(it)
            tabName?.let { name -> binding.gameName.text = name }
            if (selected) {
                binding.gameName.setTextColor(ResourceUtils.getColor(AppR.color.color_FFFFFF))
                binding.gameName.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                binding.indicator.visibility = View.VISIBLE
            } else {
                binding.gameName.setTextColor(ResourceUtils.getColor(AppR.color.color_FFFFFF))
                binding.gameName.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                binding.indicator.visibility = View.INVISIBLE
            }
        }
    }


    // 设置标签文本状态
    private fun setTabTextState(tab: TabLayout.Tab?, selected: Boolean) {
        // Top-tab style: the selected tab gets white bold text and a visible indicator, and the
        // unselected tab gets dimmed normal text and an invisible indicator.
        tab?.customView?.let {
            val binding = RankTopTabItemBinding.bind(it)
            if (selected) {
                binding.tvTabCountryName.setTextColor(ResourceUtils.getColor(AppR.color.color_FFFFFF))
                binding.tvTabCountryName.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                binding.indicator.visibility = View.VISIBLE
            } else {
                binding.tvTabCountryName.setTextColor(ResourceUtils.getColor(AppR.color.color_80FFFFFF))
                binding.tvTabCountryName.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                binding.indicator.visibility = View.INVISIBLE
            }
        }
    }

// 设置时间标签到 viewPager
    private fun setupViewPager() {
        // With three pages and a limit of 2, every page lies within the limit of any current page,
        // so once created each page stays attached and the reload loops can find it by tag.
        binding.vpRank.offscreenPageLimit = 2
        pageAdapter = PageAdapter()
        binding.vpRank.adapter = pageAdapter
        // Rebinds the blur callback to whichever page becomes current.
        binding.vpRank.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updatePageSelection(position)
            }
        })

        // The mediator builds one time tab per page and sets its title from getTimeTabTitle. Only
        // the tab at selectedIndex starts selected. The mediator re-runs this when the adapter
        // data changes, so the titles follow rankType.
        TabLayoutMediator(binding.timeTabLayout, binding.vpRank) { tab, position ->
            tab.customView = GameSkin.inflate(LayoutInflater.from(this), null, false).root
            val pageTitle = getTimeTabTitle(position)
            updateTabView(tab, position == selectedIndex, pageTitle)
        }.attach()

        binding.timeTabLayout.addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // selectedIndex is updated before updatePageUi because the couple theme color and
                // top background are chosen from it.
                updateTabView(tab, true)
                selectedIndex = tab?.position ?: 0
                if (rankType == RANK_TYPE_CP || rankType == RANK_TYPE_BILLIONAIRE) updatePageUi()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabView(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        // Opens on selectedIndex without animation; this is 2 when the screen was opened with
        // RANK_TYPE_NEW_CP.
        binding.vpRank.setCurrentItem(selectedIndex, false)
    }

    /**
     * 设置榜单类型tab。
     */
    private fun setupTimeTabs() {
        // Adds four type tabs and a fifth when showBillionaire is true, giving each a custom view
        // and a style. Only the first tab is added as selected.
        binding.typeTabLayout.addTab(binding.typeTabLayout.newTab(), true)
        binding.typeTabLayout.addTab(binding.typeTabLayout.newTab(), false)
        binding.typeTabLayout.addTab(binding.typeTabLayout.newTab(), false)
        binding.typeTabLayout.addTab(binding.typeTabLayout.newTab(), false)
        if (showBillionaire) {
            binding.typeTabLayout.addTab(binding.typeTabLayout.newTab(), false)
            val billionaireTabLayout = RankTabItemBinding.inflate(LayoutInflater.from(this), null, false)
            billionaireTabLayout.tvContent.setText(R.string.rank_billionaire)
            binding.typeTabLayout.getTabAt(TabPosition.BILLIONAIRE.position)?.customView = billionaireTabLayout.root
            styleUnselectedTab(binding.typeTabLayout.getTabAt(TabPosition.BILLIONAIRE.position))
        }

        val partyLayout = RankTabItemBinding.inflate(LayoutInflater.from(this), null, false)
        binding.typeTabLayout.getTabAt(TabPosition.PARTY.position)?.customView = partyLayout.root
        styleSelectedTab(binding.typeTabLayout.getTabAt(TabPosition.PARTY.position), TabPosition.PARTY.position)

        val giftLayout = RankTabItemBinding.inflate(LayoutInflater.from(this), null, false)
        giftLayout.tvContent.setText(R.string.rank_top_gifters)
        binding.typeTabLayout.getTabAt(TabPosition.GIFT.position)?.customView = giftLayout.root
        styleUnselectedTab(binding.typeTabLayout.getTabAt(TabPosition.GIFT.position))

        val starLayout = RankTabItemBinding.inflate(LayoutInflater.from(this), null, false)
        starLayout.tvContent.setText(R.string.rank_top_star)
        binding.typeTabLayout.getTabAt(TabPosition.STAR.position)?.customView = starLayout.root
        styleUnselectedTab(binding.typeTabLayout.getTabAt(TabPosition.STAR.position))

        // The CP tab takes the CP position when the billionaire tab exists, otherwise the
        // BILLIONAIRE position. updateRankType maps positions the same way.
        val cpTab = if (showBillionaire) {
            binding.typeTabLayout.getTabAt(TabPosition.CP.position)
        } else {
            binding.typeTabLayout.getTabAt(TabPosition.BILLIONAIRE.position)
        }
        val cpTabView = RankTabItemBinding.inflate(LayoutInflater.from(this), null, false)
        cpTabView.tvContent.setText(R.string.rank_cp)
        cpTab?.customView = cpTabView.root
        styleUnselectedTab(cpTab)

        binding.typeTabLayout.addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // rankType is recomputed from the selected position before the tab is styled, so
                // the pages and chrome already match the new type.
                updateRankType()
                styleSelectedTab(tab, tab?.position)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                styleUnselectedTab(tab)
            }
        })
    }

    private fun loadSupportConfig() {
        // Expects the first cached config string to be a JSON array of region strings. The
        // billionaire tab is shown only when that array contains the user's region; for example, a
        // config of ["A","B"] shows it for a user whose region is "B" and hides it for one whose
        // region is "C".
        val regionList = globalConfigManager.getCachedConfigs(GlobalConfigType.GLOBAL_SUPPORT_BILLIONAIRE_RANK)

        // A null or empty config list, or a parse failure, leaves jsonList null, so
        // showBillionaire becomes false but the tabs are still built.
        val json = regionList?.firstOrNull()
        val jsonList = try {
            json?.let { gson.fromJson<List<String>>(it, object : TypeToken<List<String>>() {}.type) }
        } catch (e: Exception) {
            AppHolder.getLogger().e("tag_gson", "froJsonErrorNull, e:$e")
            null
        }

        // A null jsonList or a null region makes this false.
        val isSupportShow = jsonList?.contains(ProfileModule.getSelfUserInfo()?.region) == true
        showBillionaire = isSupportShow
        // The type tabs are built only here, after showBillionaire is known, so the tab count
        // matches what updateRankType expects.
        setupTimeTabs()
    }

    private fun showDatePicker() {
        // The dialog opens on the last chosen time, or on now if none has been chosen. Its
        // callback passes the picked start timestamp and date string to every page.
        val dialog = WheelDatePickerDialogFragment.newInstance(if (changeTime == 0L) System.currentTimeMillis() else changeTime)
                .apply {
            selectBirthdayCallback = (object : WheelDatePickerDialogFragment.SelectBirthdayCallback {
                override fun onBirthdaySelected(startTimeStamp: Long, yymmddStr: String) {
                    reloadPagesByChangeTime(startTimeStamp, yymmddStr)
                }
            })
        }
        dialog.show(supportFragmentManager, WheelDatePickerDialogFragment.SIMPLE_NAME)

    }

    override fun onPreCreate() {
        super.onPreCreate()
        // Runs before onInitViews, where initType is read.
        Router.inject(this)
    }

    override fun onInitViews() {
        super.onInitViews()
        setContentView(binding.root)
        //topbar偏移
        val topBarParams = binding.topBar.layoutParams as ConstraintLayout.LayoutParams
        // Pushes the top bar below the status bar by the status bar's height.
        topBarParams.topMargin = StatusBarUtil.getStatusBarHeight(this@RankActivity)
        binding.topBar.rightView.setOnClickListener {
            showDatePicker()
        }
        binding.topBar.rightView.rotationY = 0f
        binding.topBar.setTitleTextColor(AppR.color.white)
        binding.topBar.right1View.rotationY = 0f
        binding.topBar.right1View.scaleX = 4F / 3F
        binding.topBar.right1View.scaleY = 4F / 3F
        binding.topBar.right1View.setOnClickListener {
            // The bottom dialog is created for the rankType in effect at the time of the click.
            val dialog = RankBottomDialogFragment.newInstance(rankType)
            dialog.show(supportFragmentManager, "RankBottomDialogFragment")
        }
        if (initType == RANK_TYPE_NEW_CP) {
            rankType = RANK_TYPE_CP
            selectedIndex = getPageCount() - 1
        } else {
            rankType = initType
        }

        // Order matters here: the pager and its adapter must exist before loadSupportConfig builds
        // the type tabs, because their selection listener calls updateRankType, which uses
        // pageAdapter.
        setupTopTabs()
        setupViewPager()

        loadSupportConfig()

        // Selects the type tab that matches the starting rankType. The party tab is already
        // selected, so selecting it again fires only a reselect and does not call updateRankType.
        if (rankType == RANK_TYPE_GIFT) {
            binding.typeTabLayout.getTabAt(TabPosition.PARTY.position)?.select()
        } else if (rankType == RANK_TYPE_GIFT_LIST) {
            binding.typeTabLayout.getTabAt(TabPosition.GIFT.position)?.select()
        } else if (rankType == RANK_TYPE_STAR) {
            binding.typeTabLayout.getTabAt(TabPosition.STAR.position)?.select()
        } else if(rankType == RANK_TYPE_CP || rankType == RANK_TYPE_NEW_CP) {
            binding.typeTabLayout.getTabAt(if (showBillionaire) TabPosition.CP.position else TabPosition.BILLIONAIRE.position)?.select()
        }
        // Called directly so that the pages and chrome are set up even when no select event fired
        // above.
        updateRankType()
        // The top tabs are made visible only outside the supported regions; setupTopTabs hid them
        // inside those regions.
        if (!supportedRegions.contains(ProfileModule.getSelfUserInfo()?.region ?: "")) binding.topTabLayout.setVisibility(View.VISIBLE)
        viewModel.downloadResource(RankResourceKeys.getRankResKey(),TaskPriority.HIGH,BillionaireRankType())
    }

    /**
     * Maps the selected type-tab position to a rank type. With the billionaire tab shown,
     * positions 3 and 4 are the billionaire and CP types; without it, position 3 is CP. Any other
     * position is the party type. The adapter is then told to rebuild and the chrome is redrawn.
     */
    private fun updateRankType() {
        if(showBillionaire) {
            rankType = when (binding.typeTabLayout.selectedTabPosition) {
                1 -> {
                    RANK_TYPE_GIFT_LIST
                }

                2 -> {
                    RANK_TYPE_STAR
                }

                3 -> {
                    RANK_TYPE_BILLIONAIRE
                }

                4 -> {
                    RANK_TYPE_CP
                }

                else -> {
                    RANK_TYPE_GIFT
                }
            }
        } else {
            rankType = when (binding.typeTabLayout.selectedTabPosition) {
                1 -> {
                    RANK_TYPE_GIFT_LIST
                }

                2 -> {
                    RANK_TYPE_STAR
                }

                3 -> {
                    RANK_TYPE_CP
                }

                else -> {
                    RANK_TYPE_GIFT
                }
            }
        }

        pageAdapter.notifyDataSetChanged()
        updatePageUi()
    }

    /**
     * Regions that get a single hidden top tab and a visible title instead of the two area tabs.
     */
    private val supportedRegions = listOf(Region.IN.region, Region.TR.region, Region.TH.region)

    /**
     * Background color for the blur and page layers. The couple type picks a color from the
     * selected time tab (0, 1, or any other index), the billionaire type has one fixed color, and
     * the else branch covers the party type.
     */
    private fun getThemeColorRes(): Int {
        return when (rankType) {
            RANK_TYPE_GIFT_LIST -> R.color.color_26010d
            RANK_TYPE_STAR -> R.color.color_01142e
            RANK_TYPE_CP -> {
                when (selectedIndex) {
                    0 -> AppR.color.color_FF278AFD
                    1 -> AppR.color.color_FF9D3FDA
                    else -> AppR.color.color_FFD34875
                }
            }
            RANK_TYPE_BILLIONAIRE -> {
                AppR.color.color_FF50190D
            }
            else -> R.color.color_02291a
        }
    }

    /**
     * Top background image. The couple type uses its weekly image on time tab 0 and its total
     * image on the other tabs.
     */
    private fun getTopBackground(): Int {
        return when (rankType) {
            RANK_TYPE_GIFT_LIST -> R.drawable.rank_top_gift_bg
            RANK_TYPE_STAR -> R.drawable.rank_top_star_bg
            RANK_TYPE_CP -> {
                if (selectedIndex == 0) R.drawable.couple_weekly_happiness_list_bg else R.drawable.couple_total_happiness_list_bg
            }

            else -> R.drawable.rank_top_party_bg
        }
    }

    private fun playBillionaireTopBgAnim() {
        // Requests the rank resource bundle and observes the result. A new observer is added on
        // each call, with this activity as its lifecycle owner.
        val fileLiveData = viewModel.downloadResource(RankResourceKeys.getRankResKey() , TaskPriority.HIGH,BillionaireRankType())
        fileLiveData.observe(this) {file ->
            val path = file?.use()
            // A null file or an empty path means nothing is played.
            if (path.isNullOrEmpty()) return@observe
            binding.animView.setAnimListener(object : IAnimListener {
                override fun onFailed(errorType: Int, errorMsg: String?) {
                }

                override fun onVideoComplete() {
                }

                override fun onVideoDestroy() {
                }

                override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
                }

                // Loops the animation once it starts, unless the activity is no longer valid by
                // then.
                override fun onVideoStart() {
                    if (NetworkUtil.isActivityInvalid(this@RankActivity)) return
                    binding.animView.setLoop(Int.MAX_VALUE)
                }

            })
            binding.animView.startPlay(File(path))
        }
    }

    /**
     * 更新透明度
     */
    private fun setBlurAlpha(percent: Float) {
        // Percent from the page's scroll callback, used directly as the blur layer's alpha.
        binding.ivBlur.alpha = percent
    }
}
