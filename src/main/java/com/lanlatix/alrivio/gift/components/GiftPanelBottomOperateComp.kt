/*
 * Runs the bottom bar of a gift panel: the chosen send count, the wallet balance, the VIP
 * entrance, the send button's lucky-gift styling and the win-ratio badge. onCreate wires the click
 * listeners, subscribes to the wallet balance, the selected gift and lottery notifications, and
 * then asks the wallet to load. The count lives in selectedCount and is changed only through
 * setSelectedCount, which keeps the label in step; callers read it with getSelectedCount. A
 * lottery notification for the current user, on the selected combo-capable gift, animates the
 * ratio badge in, and a shared runnable hides it again three seconds later.
 */
package com.lanlatix.alrivio.gift.components

import android.animation.AnimatorSet
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.lifecycle.LifecycleOwner
import gift.binding.CurrencyBarBinding
import com.lanlatix.frame.effect.view.WeAnimView
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.invisible
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.alrivio.gift.stat.GiftBoardOperaStatEvent
import com.lanlatix.alrivio.module.gift.GiftModule
import com.lanlatix.alrivio.module.gift.data.LuckyGiftLotteryNotify
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.simpleLazy
import effectconfig.EffectConfig
import popup.PopupBuilder2
import app.view.ResourceUtils
import com.lanlatix.frame.util.ScreenUtils
import app.webconfig.WebUrlConfig

/**
 * 礼物面板底部操作组件
 *
 * 管理礼物面板底部的操作逻辑，包括：
 * - 数量选择
 * - 余额显示
 * - 连击动画
 * - VIP入口
 * - 全屏显示
 */
class GiftPanelBottomOperateComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: CurrencyBarBinding,
    private val winRatioAnimView: WeAnimView
) : ViewComponent(lifecycleOwner) {

    companion object {
        /**
         * Milliseconds the ratio badge stays up after the latest win; each new win restarts this
         * wait because showComboAnimation removes the pending hide first.
         */
        private const val HIDE_WIN_RATIO_DELAY = 3000L
        /**
         * Popup rows appear in this order, largest first, and a tapped row's adapter position
         * indexes straight into this list, so row 0 yields 777 and row 4 yields 1.
         */
        private val COUNT_OPTIONS = listOf(777, 77, 17, 7, 1)
    }

    // ViewModels
    private val walletViewModel by simpleLazy {
        // Scoped to viewModelOwner() while giftViewModel is scoped to the activity; both are used
        // only through safe calls, so each use below is skipped when the lazy value is null.
        WalletModule.getWalletViewModel(viewModelOwner())
    }
    private val giftViewModel by simpleLazy {
        GiftModule.getViewModel(requireActivity())
    }

    // 状态
    private var selectedCount: Int = 1
    /**
     * Kept so a new win can cancel an entrance animation that is still running.
     */
    private var currentAnimator: AnimatorSet? = null

    /**
     * One shared instance, so removeCallbacks can find and drop the hide that is already posted.
     */
    private val hideWinRatioRunnable = Runnable { hideWinRatio() }

    override fun onCreate() {
        super.onCreate()
        setupListeners()
        observeViewModels()
        // The load is requested after the balance observer is registered in observeViewModels.
        loadWalletBalance()
    }

    /**
     * 设置监听器
     */
    private fun setupListeners() {
        // 设置初始数量
        setSelectedCount(selectedCount)

        // 数量选择点击 - 显示下拉框
        binding.selectCount.setOnClickListener {
            // Tapping either the count label or the arrow opens the same popup.
            showCountPopup()
        }

        // 箭头点击 - 显示下拉框
        binding.goldArrow.setOnClickListener {
            showCountPopup()
        }

        // VIP入口显隐逻辑
        val userInfo = ProfileModule.getSelfUserInfo()
        // With no self user info, the entrance keeps whatever visibility the layout gave it; only
        // a known VIP level above 0 hides it.
        if (userInfo != null) {
            if (userInfo.vipLevel > 0) {
                binding.vipEntrance.visibility = View.GONE
            } else {
                binding.vipEntrance.visibility = View.VISIBLE
            }
        }
        // 点击跳转全屏展示页面
        binding.vipEntrance.setOnClickListener {
            // The tap does nothing when the component has no activity.
            val context = activity() ?: return@setOnClickListener
            val wu = WebUrlConfig.vipUrl
            Router.build(context, "/web/full_screen").putExtra("extra_url", wu).start()
        }
    }

    /**
     * 加载钱包余额
     */
    private fun loadWalletBalance() {
        walletViewModel?.load()
    }

    /**
     * 观察ViewModel数据
     */
    private fun observeViewModels() {
        // 观察钱包余额
        walletViewModel?.observeBalanceCount()?.observe(lifecycleOwner) { result ->
            when (result) {
                is Resource.Success -> {
                    // Only a Success result updates the label, so loading and error results leave
                    // the last shown balance in place.
                    binding.goldCount.text = result.data.toString()
                }
                else -> {}
            }
        }

        // 观察当前选择的礼物（用于Lucky Gift判断）
        giftViewModel?.selectedGift?.observe(lifecycleOwner) { gift ->
            updateSendButtonStyle(gift?.isAnyLuckyGift() == true)
        }

        // 观察幸运礼物中奖通知
        giftViewModel?.lotteryNotify?.observeEvent(lifecycleOwner) { notify ->
            onLuckyGiftLotteryNotify(notify)
        }
    }

    /**
     * 处理幸运礼物中奖通知，仅处理自己的中奖
     */
    private fun onLuckyGiftLotteryNotify(notify: LuckyGiftLotteryNotify) {
        // Wins by other users are ignored.
        if (notify.userInfo.uid != ProfileModule.getSelfUserId()) {
            return
        }
        val gift = notify.giftInfo
        if (gift.canCombo()) {
            // 只有当前选中的礼物触发中奖时才执行动画
            val currentSelectedGift = giftViewModel?.currentGift
            // Matched by id against currentGift, so a win on a gift the user has since switched
            // away from shows no badge.
            if (currentSelectedGift != null && gift.id == currentSelectedGift.id) {
                showComboAnimation(notify.lotteryRatio)
            }
        }
    }

    /**
     * 获取选中的数量
     */
    fun getSelectedCount(): Int = selectedCount

    /**
     * 播放中奖倍率动画
     */
    fun playWinRatioAnimation() {
        winRatioAnimView.setConfig(EffectConfig(
            scaleType = android.widget.ImageView.ScaleType.CENTER_CROP,
            loopCount = 0
        ))
        // Made visible before playback starts; hideWinRatio stops playback and hides it again.
        winRatioAnimView.visible()
        winRatioAnimView.playAsset("gift_panel_win_ratio.tcmp4")
    }

    /**
     * 显示数量选择弹窗
     */
    fun showCountPopup() {
        GiftBoardOperaStatEvent.logBtnClick(GiftBoardOperaStatEvent.Btn.SELECT_COUNT)
        // The click is logged before this check, so it is counted even when no context is
        // available and no popup opens.
        val context = context ?: return
        binding.goldArrow.isSelected = true

        // Declared before create so the item listener can dismiss the popup; that listener can
        // only fire after show, by which point popup has been assigned.
        var popup: PopupBuilder2? = null
        val countAdapter = ArrayAdapter(context, R.layout.item_popup_list, COUNT_OPTIONS)

        // The list is 78 dp wide and 180 dp tall, offset vertically by the send layout's current
        // height.
        popup = PopupBuilder2.create(
            context,
            ScreenUtils.dp2px(78),
            ScreenUtils.dp2px(180),
            countAdapter,
            AdapterView.OnItemClickListener { _, _, position, _ ->
                val count = COUNT_OPTIONS[position]
                setSelectedCount(count)
                popup?.dismiss()
            }
        )
            .setPosition(3)
            .setAlignment(1)
            .setOutsideTouchable(true)
            .setOffsetY(binding.sendLayout.height)
            .setOnDismissListener {
                // 弹窗关闭时重置箭头
                binding.goldArrow.isSelected = false
            }
            .show(binding.selectCount)
    }

    /**
     * 刷新钱包余额
     */
    fun refreshWalletBalance() {
        walletViewModel?.load()
    }

    /**
     * 设置数量
     */
    fun setSelectedCount(count: Int) {
        // Any Int is accepted without checks; values from the popup are always one of
        // COUNT_OPTIONS.
        selectedCount = count
        binding.selectCount.text = count.toString()
    }

    /**
     * 更新发送按钮样式
     */
    fun updateSendButtonStyle(isLuckyGift: Boolean) {
        // Lucky gifts get the jackpot backgrounds, dark text and the ratio badge; other gifts make
        // the badge invisible, so it keeps its space in the layout.
        if (isLuckyGift) {
            binding.sendLayout.setBackgroundResource(com.lanlatix.alrivio.gift.R.drawable.gift_panel_send_jackpot_bg)
            binding.sendBtn.setBackgroundResource(com.lanlatix.alrivio.gift.R.drawable.gift_panel_send_btn_jackpot_bg)
            binding.sendBtn.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_8C2909))
            binding.tvWinRatio.visible()
        } else {
            binding.sendLayout.setBackgroundResource(com.lanlatix.alrivio.gift.R.drawable.gift_panel_send_bg)
            binding.sendBtn.setBackgroundResource(com.lanlatix.alrivio.gift.R.drawable.gift_panel_send_btn_bg)
            binding.sendBtn.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white))
            binding.tvWinRatio.invisible()
        }
    }

    /**
     * 显示连击动画
     */
    private fun showComboAnimation(combo: Int) {
        // Dropping the pending hide stops a badge from an earlier win from vanishing partway
        // through this one.
        binding.tvWinRatio.removeCallbacks(hideWinRatioRunnable)

        // 取消之前的动画
        currentAnimator?.cancel()

        // 直接显示中奖倍率
        binding.tvWinRatio.text = "x${combo} "
        // These start values match the animators' from-values, so the first frame does not jump.
        binding.tvWinRatio.alpha = 0f
        binding.tvWinRatio.scaleX = 0.8f
        binding.tvWinRatio.scaleY = 0.8f
        binding.tvWinRatio.translationY = 20f
        binding.tvWinRatio.visible()

        // 创建组合动画
        val alphaAnim = android.animation.ObjectAnimator.ofFloat(binding.tvWinRatio, "alpha", 0f, 1f)
        val scaleXAnim = android.animation.ObjectAnimator.ofFloat(binding.tvWinRatio, "scaleX", 0.8f, 1f)
        val scaleYAnim = android.animation.ObjectAnimator.ofFloat(binding.tvWinRatio, "scaleY", 0.8f, 1f)
        val translationYAnim = android.animation.ObjectAnimator.ofFloat(binding.tvWinRatio, "translationY", 20f, 0f)

        // 组合动画
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(alphaAnim, scaleXAnim, scaleYAnim, translationYAnim)
        // Over 200 ms; the overshoot interpolator with tension 1.2 makes scale and position
        // briefly pass their end values before settling.
        animatorSet.duration = 200
        animatorSet.interpolator = android.view.animation.OvershootInterpolator(1.2f)

        animatorSet.start()
        currentAnimator = animatorSet


        // The three-second wait is counted from the start of the entrance animation.
        binding.tvWinRatio.postDelayed(hideWinRatioRunnable, HIDE_WIN_RATIO_DELAY)
    }

    /**
     * Also stops and hides winRatioAnimView, even though showComboAnimation never starts it.
     */
    private fun hideWinRatio() {
        winRatioAnimView.stopPlayback()
        winRatioAnimView.invisible()
        // Fades the badge out over 200 ms and only then makes it invisible; its alpha stays at 0
        // until the next showComboAnimation resets it.
        binding.tvWinRatio.animate()
            .alpha(0f)
            .setDuration(200)
            .withEndAction {
                binding.tvWinRatio.invisible()
            }
            .start()
    }
}
