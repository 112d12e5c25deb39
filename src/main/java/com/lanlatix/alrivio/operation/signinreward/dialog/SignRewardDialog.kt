/*
 * Shows the daily sign-in rewards in a four-column grid, or, once today is signed, hides the grid
 * and animates in today's reward. The reward list comes from one of two places. If a caller set
 * rewardsInfoList and isSignIn before loadData, those are used. Otherwise the dialog asks
 * homeActionViewModel, whose loadState result is handled in observeViewModel. The sign-in button
 * calls the view model's signIn and feeds the success list through the same today lookup. Two skin
 * LiveData streams both route into updateTopSkin to set the header background.
 */
package com.lanlatix.alrivio.operation.signinreward.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.module.operation.signinreward.data.DailySignInRewardsInfo
import com.lanlatix.alrivio.module.skin.SkinModule
import com.lanlatix.alrivio.module.skin.data.SkinResourceType
import com.lanlatix.alrivio.operation.R
import app.binding.SignInRewardDialogBinding as FragmentSignInRewardBinding
import com.lanlatix.alrivio.operation.homeaction.HomeActionViewModel
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.createLazy
import diff.DiffCallback as ListItem
import diff.ListItemFactory
import operation.signin.DailySignInRewardAdapter
import app.toast2.toastIfFailed
import app.view.ResourceUtils
import app.operation.viewmodel.OperationViewModelFactory
import java.util.EnumMap

class SignRewardDialog() : BaseDialogFragment(R.layout.sign_in_reward_dialog) {

    /**
     * A non-null value here makes loadData skip the network request and render directly; isSignIn
     * then picks the view, and a null isSignIn counts as not signed in.
     */
    var rewardsInfoList: List<DailySignInRewardsInfo>? = null

    var isSignIn: Boolean? = false

    private val binding by viewBinding(FragmentSignInRewardBinding::bind)
    private val listAdapter by createLazy { MultiTypeListAdapter<ListItem>(ListItemFactory()) }

    private val homeActionViewModel by viewModels<HomeActionViewModel>(ownerProducer = { requireActivity() }, factoryProducer = { OperationViewModelFactory() })
    private val skinViewModel by createLazy { SkinModule.getSkinViewModel(requireActivity()) }

    override val fgTag: String
        get() = "SignInRewardDialog"

    /**
     * Returns the first entry flagged today, or null when none is flagged, in which case callers
     * show no reward.
     */
    private fun getTodayRewardInfo(list: List<DailySignInRewardsInfo>): DailySignInRewardsInfo? {
        return list.firstOrNull { it.today }
    }

    private fun resetDialogAttributes() {
        // 获取对话框的 Window
        val window = dialog?.window ?: return
        // 设置对话框窗口动画
        window.setWindowAnimations(R.style.SignInDialogAnim)
        // 设置对话框大小
        val size = ScreenUtils.dpToPx(375f)
        // Width is fixed at 375dp and the height is WRAP_CONTENT, so it follows the content.
        window.setLayout(size, ViewGroup.LayoutParams.WRAP_CONTENT)
        // 使背景透明
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // 居中显示并设置背景变暗程度
        val attributes = window.attributes
        attributes.gravity = Gravity.CENTER
        // Darkens everything behind the dialog to 70 percent.
        attributes.dimAmount = 0.7f
        window.attributes = attributes
    }

    override fun initViews() {
        super.initViews()
        binding.btnClose.setOnClickListener {
            this.dismiss()
        }
        binding.btnSignIn.setOnClickListener {
            signIn()
        }
        listAdapter.register(
            DailySignInRewardsInfo::class.java,
            DailySignInRewardAdapter()
        )
        // Rows have four spans and a bigSurprise item takes two, so six normal items plus one big
        // surprise lay out as 4, then 2 plus 2.
        val layoutManager = GridLayoutManager(activity, 4, GridLayoutManager.VERTICAL, false)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Only DailySignInRewardsInfo is registered with the adapter, which is why items
                // are cast to it here.
                val item = listAdapter.getDataList().getOrNull(position) as DailySignInRewardsInfo
                return if (item.bigSurprise) {
                    2
                } else {
                    1
                }
            }
        }
        binding.rvReward.apply {
            adapter = listAdapter
            setLayoutManager(layoutManager)
        }
    }

    override fun loadData() {
        super.loadData()
        // A caller-supplied list takes priority; the requested data arrives later through the
        // loadState observer.
        if (rewardsInfoList == null) {
            homeActionViewModel.getDailySignInRewards()
        } else {
            showContent(isSignIn == true, rewardsInfoList ?: emptyList())
        }
        // Observes only the SignInBg key, while observeViewModel observes all skin resources; both
        // write the same ImageView, so whichever emits last sets the background.
        skinViewModel?.getSkinResourceMap(setOf(SkinResourceType.SignInBg))?.observe(viewLifecycleOwner) { activityPath ->
            updateTopSkin(activityPath)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        skinViewModel?.getAllSkinResources()?.observe(viewLifecycleOwner) { skinResource ->
            updateTopSkin(skinResource)
        }
        homeActionViewModel.loadState.observe(viewLifecycleOwner) { resource ->
            if (resource is Resource.Success) {
                // When todayIsSignIn is true the reward view replaces the grid; otherwise the full
                // list fills the grid.
                showContent(resource.data.todayIsSignIn, resource.data.rewardList)
            } else if (resource is Resource.Failure) {
                resource.toastIfFailed()
            }
        }
    }

    /**
     * When already signed, the grid is never filled, and if no entry is flagged today the dialog
     * is left as it is.
     */
    private fun showContent(alreadySign: Boolean, list: List<DailySignInRewardsInfo>) {
        if (alreadySign) {
            val todayRewardInfo = getTodayRewardInfo(list)
            todayRewardInfo?.let { showReward(it, true) }
        } else {
            listAdapter.submitItems(list)
        }
    }

    private fun showReward(rewardsInfo: DailySignInRewardsInfo, needAnimator: Boolean = false) {
        with(binding) {
            clContent.isVisible = false
            // The receive panel starts transparent at 70 percent scale and grows to full size and
            // opacity over 200 ms.
            clReceiveContent.apply {
                alpha = 0f
                scaleX = 0.7F
                scaleY = 0.7F
                isVisible = true
                animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .alpha(1f)
                    .setDuration(200)
                    .start()
            }

            ivReward.setImageUrl(rewardsInfo.url)
            tvRewardGet.text = ResourceUtils.getString(
                R.string.operation_sign_reward_desc,
                rewardsInfo.rewardDesc
            )
            // Both callers in this class pass true, so the SVGA asset plays each time a reward is
            // shown here.
            if (needAnimator) {
                svgaReward.isVisible = true
                svgaReward.setAsset("operation_sign_in_reward.svga")
            }
        }
    }

    private fun signIn() {
        // Each call returns its own LiveData, and each is observed for the lifetime of the view.
        val resource = homeActionViewModel.signIn()
        resource.observe(viewLifecycleOwner) {
            if (it is Resource.Success) {
                val info = getTodayRewardInfo(it.data)
                info?.let { info ->
                    showReward(info, true)
                }
            } else if (it is Resource.Failure) {
                it.toastIfFailed()
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passes the current epoch time in milliseconds before Router.inject runs and before any
        // view exists.
        homeActionViewModel.clearSignInCache(System.currentTimeMillis())
        Router.inject(this)
    }

    override fun onStart() {
        super.onStart()
        // Window settings are reapplied on every start; resetDialogAttributes returns early when
        // the dialog or its window is null.
        resetDialogAttributes()
    }

    private fun updateTopSkin(resource: EnumMap<SkinResourceType, String?>?) {
        // A null map or a missing SignInBg entry leaves the current background unchanged.
        resource?.get(SkinResourceType.SignInBg)?.let {
            binding.ivBg.setSkinFilePath(it)
        }
    }
}
