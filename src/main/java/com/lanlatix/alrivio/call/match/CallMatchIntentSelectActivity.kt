/*
 * Lets the user pick the gender to match with, then opens the matching screen either directly or
 * after a paid-match confirmation. onInitViews sets up the screen and click handlers. onPreSetup
 * loads the saved gender from CallMatchViewModel and asks it for the remaining free matches. The
 * free count arrives through freeTimesLiveData, which observeViewModel watches to show a one-off
 * new-user tip. The gender field holds the current choice: icon clicks update it, and
 * startMatching reads it.
 */
package com.lanlatix.alrivio.call.match

import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.call.R
import com.lanlatix.alrivio.call.match.viewmodel.CallMatchViewModel
import com.lanlatix.alrivio.call.viewmodel.CallViewModelFactory
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.module.game.LorsaFenGameFrom
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.Gender
import alrivio.call.ui.ActivityCallMatchIntentSelectBinding
import app.view.ResourceUtils
import kotlin.LazyThreadSafetyMode
import statusbar.StatusBarUtil

class CallMatchIntentSelectActivity : BaseActivity() {
    // Set from the "extra_game_from" extra by CallMatchIntentSelectActivity_IBinder
    var gameFrom : Int = 0

    /**
     * LazyThreadSafetyMode.NONE uses no locking, so the binding must only be touched from one
     * thread, as these lifecycle and click callbacks are.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCallMatchIntentSelectBinding.inflate(layoutInflater)
    }
    private val callMatchViewModel by viewModels<CallMatchViewModel> {
        CallViewModelFactory()
    }

    /**
     * Must be assigned before startMatching reads it. Icon clicks overwrite it without touching
     * the view model until a match starts.
     */
    private lateinit var gender: Gender

    override fun onPreSetup() {
        gender = callMatchViewModel.gender
        if (gender == Gender.FEMALE) {
            selectFemale()
        } else {
            selectMale()
        }

        callMatchViewModel.fetchRemainFreeMatchTimes()
    }

    override fun observeViewModel() {
        // If the user info is null, the observer returns early and no dialog appears.
        callMatchViewModel.freeTimesLiveData.observe(this) { freeTimes ->
            val isNewUser = ProfileModule.instance.getSelfUserInfo()?.let {
                it.whitelistForNewTag && it.showNewTag
            } ?: return@observe

            // All three must hold. For example, 2 free times, tip enabled, and both new-tag flags
            // true shows the tip. 0 free times shows nothing.
            if (freeTimes > 0 && callMatchViewModel.isTipNewUser() && isNewUser) {
                callMatchViewModel.setMatchingState(false)
                showNewUserFreeTipDialog()
            }
        }
    }

    private fun selectMale() {
        gender = Gender.MALE
        binding.contentLayout.maleIcon.setImageResource(com.lanlatix.alrivio.R.drawable.match_male_selected_ic)
        binding.contentLayout.femaleIcon.setImageResource(com.lanlatix.alrivio.R.drawable.match_female_normal_ic)
    }

    private fun selectFemale() {
        gender = Gender.FEMALE
        binding.contentLayout.femaleIcon.setImageResource(com.lanlatix.alrivio.R.drawable.match_female_selected_ic)
        binding.contentLayout.maleIcon.setImageResource(com.lanlatix.alrivio.R.drawable.match_male_normal_ic)
    }

    private fun showNewUserFreeTipDialog() {
        // The confirm action is empty, so confirming only closes the tip.
        CommonDialog.CommonDialogBuilder()
            .setImage(App.instance.aliyunOssService.getUrl("/big_img/call/call_get_reward_header_ic.png"))
            .setMessage(ResourceUtils.getString(R.string.call_match_new_user_tip))
            .setOnConfirm {}
            .build()
            .show(supportFragmentManager, "NewUserFreeTipDialog")
    }

    private fun showSpendCoinToMatchDialog() {
        // The message shows the current queue length. Confirming starts a match with isPaid =
        // true.
        CommonDialog.CommonDialogBuilder()
            .setMessage(ResourceUtils.getString(R.string.call_match_spend_coins_tip, callMatchViewModel.getMatchQueueLength()))
            .setOnConfirm { startMatching(true) }
            .setCancelable(true)
            .build()
            .show(supportFragmentManager, "SpendCoinToMatchDialog")
    }

    private fun startMatch() {
        //如果匹配池子人数为0，那么要给出花钱提示
        if (callMatchViewModel.getMatchPoolSize() <= 0 && callMatchViewModel.getMatchQueueLength() > 0) {
            showSpendCoinToMatchDialog()
        } else {
            startMatching(false)
        }
    }

    private fun startMatching(isPaid: Boolean) {
        // The chosen gender is stored before navigation. finish() then drops this screen, so going
        // back from matching does not return here.
        callMatchViewModel.updateGender(gender)
        Router.open(this, "/call/match/matching")
            .withBoolean("extra_paid_match", isPaid)
            .navigate()
        finish()
    }

    override fun onInitViews() {
        StatusBarUtil.setTransparent(this)
        setNavigationBarColor2(com.lanlatix.alrivio.R.color.black)
        // The status bar is transparent, so the container is pushed down by the status bar height.
        setContentView(binding.root)
        (binding.containerLayout.layoutParams as ConstraintLayout.LayoutParams).topMargin = StatusBarUtil.getStatusBarHeight(this)

        val imageUrl = App.instance.aliyunOssService.getUrl("/big_img/call/call_match_bg.jpg")
        binding.background.setImageUrl(imageUrl)
        binding.topBar.backCallback = {
            finish()
        }

        binding.contentLayout.closeBtn.setOnClickListener { finish() }
        binding.contentLayout.femaleIcon.setOnClickListener { selectFemale() }
        binding.contentLayout.maleIcon.setOnClickListener { selectMale() }
        binding.contentLayout.matchBtn.setOnClickListener { startMatch() }

        binding.svgaView.visibility = View.VISIBLE
        binding.svgaView.setUrl(App.instance.aliyunOssService.getUrl("/big_img/call/prepare_match.svga"))

        // Arriving from the new-user reward starts matching at once, without a tap.
        if (gameFrom == LorsaFenGameFrom.NEW_USER_REWARD.from) {
            startMatch()
        }
    }
}
