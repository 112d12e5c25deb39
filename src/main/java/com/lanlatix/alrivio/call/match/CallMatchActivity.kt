/*
 * Runs the call-matching screen: it asks CallMatchViewModel to start matching, shows a countdown
 * and animation while waiting, and opens the call chat route once matchResultLiveData delivers a
 * match. A failed start switches the screen to a failed state and, depending on the error type,
 * offers tag editing, a paid match or a currency exchange. The paidMatch flag goes into every
 * start request, and a tag update for the current user triggers a fresh attempt.
 */
package com.lanlatix.alrivio.call.match

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.call.R as CallR
import com.lanlatix.alrivio.call.constant.CallMatchMustSetTags
import com.lanlatix.alrivio.call.constant.CallMatchNoChanceToMatch
import com.lanlatix.alrivio.call.constant.CallMatchNoFreeTimesError
import com.lanlatix.alrivio.call.match.viewmodel.CallMatchViewModel
import com.lanlatix.alrivio.call.viewmodel.CallViewModelFactory
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.module.call.data.EnterCallInfo
import com.lanlatix.alrivio.module.call.data.JoinCallFrom
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.Gender
import com.lanlatix.alrivio.commonui.widget.data.CommonThemeColor
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.module.wallet.data.Currency
import com.lanlatix.alrivio.module.wallet.data.CurrencyNotSufficientError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.createLazy
import alrivio.call.ui.ActivityCallMatchBinding
import app.view.ResourceUtils
import statusbar.StatusBarUtil

class CallMatchActivity : BaseActivity() {
    /**
     * NONE skips lazy's synchronization, so the first read must happen on a single thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCallMatchBinding.inflate(layoutInflater)
    }
    private val callMatchViewModel : CallMatchViewModel by viewModels { CallViewModelFactory() }
    private val userTagsViewModel by createLazy {
        ProfileModule.getDecorViewModel(this)
    }
    /**
     * Public so CallMatchActivity_IBinder can set it from the launch intent; once the spend-coins
     * dialog is confirmed it stays true for later rematches.
     */
    var paidMatch = false
    /**
     * Duration comes from getMatchTimeoutSeconds() when this delegate builds the timer, e.g. 30
     * gives 30000 ms ticking every second; onTick shows whole seconds by integer division, so
     * 24600 ms displays 24.
     */
    private val countDownTimer by createLazy {
        val millisInFuture = (callMatchViewModel.getMatchTimeoutSeconds() * 1000).toLong()
        object : CountDownTimer(millisInFuture, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.matchResultText.text =  ResourceUtils.getString(R.string.common_time_s, millisUntilFinished / 1000)
            }
            // Expiry changes nothing on screen; the failed state comes only from a Failure result.
            override fun onFinish() { }
        }
    }

    override fun onPreCreate() {
        super.onPreCreate()
        Router.bind(this)
    }

    override fun onInitViews() {
        StatusBarUtil.setTransparent(this)
        setNavigationBarColor2(R.color.black)
        setContentView(binding.root)
        (binding.contentLayout.layoutParams as ConstraintLayout.LayoutParams).topMargin = StatusBarUtil.getStatusBarHeight(this)
        binding.background.setImageUrl(App.instance.aliyunOssService.getUrl("/big_img/call/call_match_bg.jpg"))
        binding.topBar.backCallback = {
            callMatchViewModel.cancelMatching()
            finish()
        }
        binding.rematchLayout.setOnClickListener {
            startMatching()
        }
    }

    override fun onPreSetup() {
        // Matching starts as soon as setup runs, with whatever paidMatch holds at that point.
        startMatching()
    }

    override fun observeViewModel() {
        callMatchViewModel.matchResultLiveData.observe(this) {
            if(it is Resource.Success) {
                val matchResult = it.data
                // A match hands its room id and peer uid to the chat route, tagged as coming from
                // matching, and flags the target to finish on success.
                Router.navigate(this, "/call/chat")
                    .putExtra("extra_enter_call_info", EnterCallInfo(matchResult.roomId, matchResult.opUid, JoinCallFrom.MATCH))
                    .withBoolean("extra_success_finish_activity", true)
                    .start()
            } else if (it is Resource.Failure) {
                countDownTimer.cancel()
                showMatchFailed()
            }
        }
        // The decor view model can be null, leaving no tag-driven rematch; otherwise, once the
        // current user's tags become non-empty, as after the CallMatchMustSetTags dialog, matching
        // restarts.
        userTagsViewModel?.let { tags ->
            tags.getUsersWithTags().observe(this) {
                // 是自己的话，并且tags有值就进行 重新匹配
                if (it.first == ProfileModule.selfUserId && it.second.isNotEmpty()) {
                    startMatching()
                }
            }
        }
    }

    private fun showEditTagsDialog() {
        // The result is cast to a nullable type, so an unknown route shows nothing.
        val dialog = Router.createFragment("/edit_tags") as BaseDialogFragment?
        dialog?.let {
            val bundle = Bundle()
            bundle.putInt("extra_from",1)
            it.arguments = bundle
            it.show(supportFragmentManager)
        }
    }

    /**
     * Mirror of showMatching: hides the animation and shows the failed icon and rematch button.
     */
    private fun showMatchFailed() {
        binding.matchFailedIcon.setImageUrl(App.instance.aliyunOssService.getUrl("/big_img/call/call_match_failed_ic.png"))
        binding.matchStatusText.text = ResourceUtils.getString(R.string.common_match_failed)
        binding.matchResultText.text = ResourceUtils.getString(R.string.common_match_not_find_friend)
        binding.svgaView.visibility = View.GONE
        binding.matchFailedIcon.visibility = View.VISIBLE
        binding.rematchLayout.visibility = View.VISIBLE
    }

    private fun showMatching() {
        // Shows the full timeout before the first tick replaces it.
        binding.matchResultText.text = ResourceUtils.getString(R.string.common_time_s, callMatchViewModel.getMatchTimeoutSeconds())
        // Male users see the female animation; every other gender value gets the male one.
        val url = if (callMatchViewModel.gender == Gender.MALE) {
            App.instance.aliyunOssService.getUrl("/big_img/call/matching_by_female.svga")
        } else {
            App.instance.aliyunOssService.getUrl("/big_img/call/matching_by_male.svga")
        }
        binding.svgaView.visibility = View.VISIBLE
        binding.svgaView.setUrl(url)
        binding.matchStatusText.text = ResourceUtils.getString(CallR.string.call_matching)
        binding.matchFailedIcon.visibility = View.GONE
        binding.rematchLayout.visibility = View.GONE
    }

    private fun showSpendCoinToMatchDialog() {
        val dialog = CommonDialog.CommonDialogBuilder()
            .setContent(ResourceUtils.getString(CallR.string.call_match_spend_coins_tip,callMatchViewModel.getMatchQueueLength()))
            .setConfirmListener {
                paidMatch = true
                startMatching()
            }
            .setCancelable(true)
            .build()
        dialog.show(supportFragmentManager,"SpendCoinToMatchDialog")
    }

    private fun startMatching() {
        callMatchViewModel.startMatching(paidMatch).observe(this) {
            if(it is Resource.Success) {
                // Cancelling before starting makes a retry restart the countdown from the full
                // timeout instead of continuing an old one.
                countDownTimer.cancel()
                countDownTimer.start()
                showMatching()
            } else if (it is Resource.Failure) {
                countDownTimer.cancel()
                showMatchFailed()
                when (it.error) {
                    is CallMatchMustSetTags -> {
                        showEditTagsDialog()
                    }
                    is CallMatchNoChanceToMatch, is CallMatchNoFreeTimesError -> {
                        // Both quota errors offer a paid attempt; confirming sets paidMatch and
                        // retries.
                        showSpendCoinToMatchDialog()
                    }
                    is CurrencyNotSufficientError -> {
                        WalletModule.showExchangeDialog(supportFragmentManager, CommonThemeColor.WHITE, Currency.Coin, null)
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        callMatchViewModel.cancelMatching()
    }

    override fun onDestroy() {
        // Stops ticks from writing to matchResultText after the views are gone.
        countDownTimer.cancel()
        super.onDestroy()
    }
}
