/*
 * Shows a round's winner in a full-width dialog with its own window animation. Router.inject fills
 * [notify] in onCreate, so initViews and loadData, which both read it, must run after that.
 * initViews writes the name and coin count straight from the notify. loadData asks the profile
 * view model for the winner's profile and sets the avatar only when that load succeeds. With no
 * notify both steps return early, and the layout stays as inflated.
 */
package com.lanlatix.alrivio.game.roulette.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.lazyInit
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.game.R
import com.lanlatix.alrivio.module.game.data.RouletteWinnerResultNotify
import com.lanlatix.alrivio.module.profile.ProfileModule
import app.game.binding.WinnerDialogBinding as DialogRouletteWinnerBinding
import user.profile.UserProfileService

/**
 * The roulette's winner ("/game/roulette_winner"), opened by RouletteDialog when a round ends with the
 * winner [notify] ("extra_roulette_winner_notify"): name and coins from the notify, the avatar from the
 * winner's profile.
 */
class RouletteWinnerDialog : BaseDialogFragment(R.layout.dialog_roulette_winner) {

    var notify: RouletteWinnerResultNotify? = null

    private val binding by viewBinding(DialogRouletteWinnerBinding::bind)

    /**
     * Made on first use and may be null, in which case no avatar is loaded.
     */
    private val profileViewModel: UserProfileService? by lazyInit {
        ProfileModule.instance.getProfileViewModel(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun initViews() {
        super.initViews()
        binding.btnClose.setOnClickListener { dismiss() }
        val notify = notify ?: return
        binding.tvName.text = notify.name
        binding.tvWinCoin.text = notify.coins.toString()
    }

    override fun loadData() {
        super.loadData()
        val notify = notify ?: return
        // Observed with the view's lifecycle, so updates stop once the view is destroyed. Only a
        // Success sets the avatar; any other result leaves the image as it was.
        profileViewModel?.getUidUserInfo(notify.uid)?.observe(viewLifecycleOwner) {
            if (it is Resource.Success) {
                binding.avatarWinner.setImageUrl(it.value.url)
            }
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window.setWindowAnimations(R.style.GameRouletteWinnerDialogAnim)
        val attributes = window.attributes
        attributes.gravity = Gravity.CENTER
        // Darkens what lies behind the dialog to 70 percent black.
        attributes.dimAmount = 0.7f
        window.attributes = attributes
    }
}
