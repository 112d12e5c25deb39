/*
 * Runs the party square screen: a top banner carousel, a two-page tabbed pager (square and
 * subscriptions), a create-party button and a reward tip. In onPreSetup it picks the banner type
 * and starts loading the official activity config. When the config loads, its default activity
 * type is cached in rewardInfo for the reward dialog. onPostSetup observes the banner list for
 * that same type and shows or hides the carousel. The create button asks for the config again and,
 * depending on whether a new activity chance exists, opens the editor or shows a toast.
 */
package com.lanlatix.alrivio.party.square

import app.banner.BannerAdapter
import android.content.Intent
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import banner.data.BannerSource
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.ext.disableOverScroll
import com.lanlatix.alrivio.commonui.ext.findBaseActivity
import com.lanlatix.alrivio.commonui.recycleview.adapter.BasePagerAdapter
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.youth.banner.indicator.CircleIndicator
import com.lanlatix.alrivio.module.operation.OperationModule
import com.lanlatix.alrivio.module.operation.banner.data.BannerInfo
import com.lanlatix.alrivio.module.operation.banner.data.BannerType
import com.lanlatix.alrivio.module.party.data.PartyEditType
import com.lanlatix.alrivio.party.viewmodel.PartyViewModel
import com.lanlatix.alrivio.party.viewmodel.PartyViewModelFactory
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.fastLazy
import app.party.binding.PartySquareBinding
import app.helpers.DeepLinkRouter
import party.list.PartyRewardImages
import party.activity.PartyActivityTypeInfo
import app.view.ResourceUtils
import statusbar.StatusBarUtil
import app.toast2.Toaster

class PartySquareActivity : BaseActivity() {

    // Filled in by PartySquareActivity_IBinder from the "extra_tab_id" extra
    var tabId: Int? = 0

    /**
     * Created on first access without locking, so it is only safe to use from one thread.
     */
    private val binding: PartySquareBinding by lazy(LazyThreadSafetyMode.NONE) {
        PartySquareBinding.inflate(layoutInflater)
    }

    /**
     * Starts empty; the banner observer in onPostSetup fills it through setDatas.
     */
    private val bannerAdapter: BannerAdapter by fastLazy { BannerAdapter(emptyList()) }

    private val partyViewModel: PartyViewModel by viewModels { PartyViewModelFactory() }

    private lateinit var partyPageAdapter: PartyPageAdapter

    // 活动的配置
    private var rewardInfo: PartyActivityTypeInfo? = null

    // 顶部 banner 的 viewModel
    private val bannerViewModel: BannerSource? by fastLazy {
        // May be null; every use below is null-safe, so without a source the banner is never
        // filled.
        OperationModule.getPopupViewModel(this)
    }

    override fun onPreSetup() {
        super.onPreSetup()
        // Registers the type whose live data onPostSetup later looks up in the returned map.
        bannerViewModel?.selectBannerTypes(listOf(BannerType.ACTIVITY_SQUARE_TOP_BANNER))
        // Only Success stores rewardInfo; until then, tapping the tip does nothing.
        partyViewModel.getPartyActivityOfficialConfig(false).observe(this) {
            if (it is Resource.Success) {
                this.rewardInfo = it.value.defaultActivityType
            }
        }
    }

    override fun onPostSetup() {
        super.onPostSetup()
        // If the map has no entry for this type, nothing is observed and the banner keeps its
        // layout visibility.
        bannerViewModel?.getBannerLiveDataByType()?.get(BannerType.ACTIVITY_SQUARE_TOP_BANNER)
            ?.observe(this) { bannerList ->
                if (bannerList.isEmpty()) {
                    // An empty list hides the carousel instead of showing a blank rounded box.
                    binding.banner.visibility = View.GONE
                } else {
                    binding.banner.visibility = View.VISIBLE
                    bannerAdapter.setDatas(bannerList)
                }
            }
    }

    override fun onPreCreate() {
        super.onPreCreate()
        Router.inject(this)
    }

    override fun onInitViews() {
        super.onInitViews()
        StatusBarUtil.setTransparent(this)
        setContentView(binding.root)
        // 设置顶部 banner
        binding.banner.run {
            // Auto-advances every 3000 ms.
            setLoopTime(3000)
            addBannerLifecycleObserver(this@PartySquareActivity)
            setBannerRound(ScreenUtils.dp2px(12f).toFloat())
            setIndicator(CircleIndicator(context))
            setAdapter(bannerAdapter)
            indicator.indicatorConfig.run {
                setNormalWidth(ScreenUtils.dp2px(5f))
                setNormalColor(ResourceUtils.getColor(R.color.color_80FFFFFF))
                setSelectedWidth(ScreenUtils.dp2px(5f))
                setSelectedColor(ResourceUtils.getColor(R.color.white))
                setIndicatorSpace(ScreenUtils.dp2px(6f))
            }
            // Clicks on data that is not a BannerInfo are ignored.
            setOnBannerListener { data: Any?, position: Int ->
                (data as? BannerInfo)?.let { bannerInfo ->
                    if (bannerInfo.icon.isEmpty()) {
                        // Banners with an empty icon open no link.
                        return@let
                    }
                    // Without a hosting base activity there is nothing to open the link from, so
                    // the click is dropped.
                    val activity = findBaseActivity() ?: return@let
                    DeepLinkRouter.openLink(activity, bannerInfo.url)
                }
            }
        }
        // 设置tab 和 viewpage
        partyPageAdapter = PartyPageAdapter()
        binding.viewPage.adapter = partyPageAdapter
        /**
         *  vpager2 默认支持了状态回复
         */
        binding.viewPage.isSaveEnabled = false

        (binding.viewPage.getChildAt(0) as? RecyclerView)?.disableOverScroll()
        // The tabs take their titles from the adapter and start at page 0.
        binding.tabLayout.bindViewPager(binding.viewPage, partyPageAdapter, 0)

        // Runs after the pager has its adapter; for example, tabId 1 opens the subscription page,
        // and null keeps page 0.
        selectTab(tabId)
        binding.btnCreate.setOnClickListener(::onCreatePartyClick)
        binding.tvCreateTip.setOnClickListener(::showRewardDialog)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        selectTab(tabId)
        // Reloads the party activity list each time the activity receives a new intent.
        partyViewModel.loadPartyActivityList()
    }

    /**
     * 选择tab
     */
    private fun selectTab(tab: Int?) {
        tab ?: return
        binding.viewPage.currentItem = tab
    }

    /**
     * 点击创建聚会
     */
    private fun onCreatePartyClick(view: View) {
        // The loading dialog stays up until the first emission; it is then dismissed whatever the
        // result is.
        showLoadingDialog()
        partyViewModel.getPartyActivityOfficialConfig(false).observe(this) {
            dismissLoadingDialog()
            if (it is Resource.Success) {
                // Non-success results only dismiss the dialog and show nothing.
                if (it.value.hasNewActivityChance) {
                    // Opens the editor in create mode through the router path.
                    Router.build(this, "/party/edit_party")
                        .putExtra("extra_edit_type", PartyEditType.Create.type)
                        .start()
                } else {
                    Toaster.toastText(ResourceUtils.getString(com.lanlatix.alrivio.party.R.string.party_create_activity_limit))
                }
            }
        }
    }

    private fun showRewardDialog(view: View) {
        // Before the config has loaded, the tip shows no dialog.
        val info = this.rewardInfo ?: return
        val message = buildString {
            append(ResourceUtils.getString(com.lanlatix.alrivio.party.R.string.party_activity_reward_title))
            // Numbers each condition on its own line; for example, ["A","B"] gives
            // "title\n1.A\n2.B".
            info.officialRewardConditionDescription.forEachIndexed { index, s ->
                append("\n")
                append("${index + 1}.")
                append(s)
            }
        }
        // The dialog cannot be cancelled, and its numbered content is aligned to the start.
        CommonDialog.CommonDialogBuilder()
            .topImage(PartyRewardImages.rewardHeaderImage)
            .title(info.officialRewardTopic)
            .titleColor(R.color.color_FFFF8811)
            .contentGravity(Gravity.START)
            .content(message)
            .cancelable(false)
            .build()
            .show(supportFragmentManager)
    }

    private inner class PartyPageAdapter : BasePagerAdapter(this@PartySquareActivity) {
        override fun getPageTitle(position: Int): String {
            // Position 0 is the square; every other position is the subscription page.
            return if (position == 0) {
                ResourceUtils.getString(com.lanlatix.alrivio.party.R.string.party_square)
            } else {
                ResourceUtils.getString(com.lanlatix.alrivio.party.R.string.party_subscription)
            }
        }

        override fun createFragment(position: Int): Fragment {
            return if (position == 0) {
                PartySquareFragment()
            } else {
                SubscriptionPartyFragment()
            }
        }

        /**
         * Must stay at 2, to match the two branches in getPageTitle and createFragment.
         */
        override fun getItemCount(): Int = 2
    }
}
