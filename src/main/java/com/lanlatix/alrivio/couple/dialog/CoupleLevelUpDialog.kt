/*
 * Shows a full-screen dialog announcing a couple's level-up, built from a CoupleLevelUpNotify
 * passed as a parcelable argument. newInstance stores the notify in the arguments bundle, onCreate
 * reads it back under the same key, and initViews fills avatars, names, title and medal icon from
 * it. Tapping a share icon hides the controls, asks the view model to prepare an image from the
 * main layout, then passes the image path and a formatted text to the share manager. The check
 * button either dismisses the dialog or opens the love house route, depending on the top activity.
 */
package com.lanlatix.alrivio.couple.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.share.ShareCallback
import com.lanlatix.frame.share.data.ShareChannel
import com.lanlatix.frame.share.shareManager
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.couple.R
import com.lanlatix.alrivio.couple.activity.TorlaVelActivity
import com.lanlatix.alrivio.couple.databinding.DialogCoupleLevelUpBinding
import com.lanlatix.alrivio.couple.viewmodel.CoupleLevelUpViewModel
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.alrivio.module.couple.data.CoupleLevelUpNotify
import com.lanlatix.alrivio.module.share.ShareModule
import app.couple.image.setCoupleLevelIcon
import com.lanlatix.frame.base.Resource
import app.view.ResourceUtils
import app.toast2.Toaster

class CoupleLevelUpDialog : BaseDialogFragment(R.layout.dialog_couple_level_up) {

    companion object {
        /**
         * The notify travels in the arguments bundle so it comes back when the fragment is
         * recreated; the key must match the one read in onCreate.
         */
        fun newInstance(coupleLevelUpNotify: CoupleLevelUpNotify): CoupleLevelUpDialog {
            val fragment = CoupleLevelUpDialog()
            val args = Bundle()
            args.putParcelable("extra_cp_level_up_notify", coupleLevelUpNotify)
            fragment.arguments = args
            return fragment
        }
    }

    private var coupleLevelUpNotify: CoupleLevelUpNotify? = null

    private val binding by viewBinding(DialogCoupleLevelUpBinding::bind)

    private val levelUpViewModel: CoupleLevelUpViewModel by viewModels {
        CoupleViewModelFactory()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays null when there are no arguments or the key is absent; initViews then skips
        // filling the views, and the share text falls back to an empty name and level 0.
        coupleLevelUpNotify = arguments?.getParcelable("extra_cp_level_up_notify")
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Matching the parent in both directions with a transparent background lets the layout
        // draw its own card, while dimAmount 0.7 darkens the screen behind it.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp = window.attributes
        lp.gravity = Gravity.CENTER
        lp.dimAmount = 0.7f
        window.attributes = lp
    }

    /**
     * Returns without any feedback if the fragment is detached or the channel is null.
     */
    private fun doShare(channel: ShareChannel?) {
        val activity = activity ?: return
        if (channel == null) {
            return
        }
        showLoading()
        // Controls are hidden before the main layout is handed to prepareShare, so the image is
        // prepared while buttons and the share tip are out of view.
        switchMode(true)
        // The observer is bound to the view lifecycle; every emitted state, including ones handled
        // by the empty else branch, restores the controls and dismisses the loading indicator
        // before the result is checked.
        levelUpViewModel.prepareShare(binding.clMain).observe(viewLifecycleOwner) { shareData ->
            switchMode(false)
            dismissLoading()
            when (shareData) {
                is Resource.Success -> {
                    // share
                    shareManager().share(
                        activity,
                        channel,
                        shareData.data.imagePath,
                        ResourceUtils.getFormattedString(R.string.couple_level_up_share_text, coupleLevelUpNotify?.otherName ?: "", coupleLevelUpNotify?.level ?: 0),
                        shareCallback
                    )
                }
                is Resource.Failure -> {
                    Toaster.toastText("Share failed, please try again")
                }
                else -> {}
            }
        }
    }

    private fun onCheckClick() {
        // Dismisses when TorlaVelActivity is on top; otherwise it navigates with the partner uid,
        // which may be null, and leaves the dialog open.
        if (AppUtil.getTopActivity() is TorlaVelActivity) {
            dismiss()
        } else {
            Router.navigate(requireActivity(), "/love_house")
                .putExtra("extra_cp_uid", coupleLevelUpNotify?.uid)
                .start()
        }
    }

    private fun onShareFacebookClick() {
        doShare(ShareChannel.FB)
    }

    private fun onShareWhatsAppClick() {
        doShare(ShareChannel.WHATSAPP)
    }

    // Hides the buttons and shows the loading view while the shared image is captured
    private fun switchMode(loading: Boolean) {
        binding.tvCheck.isVisible = !loading
        binding.tvDesc.isVisible = !loading
        binding.tvContent.isVisible = !loading
        binding.tvShareTip.isVisible = !loading
        binding.ivFacebook.isVisible = !loading
        binding.tvFacebook.isVisible = !loading
        binding.ivWhatsapp.isVisible = !loading
        binding.tvWhatsapp.isVisible = !loading
        binding.viewLoading.isVisible = loading
    }

    override fun initViews() {
        super.initViews()
        // Starts with the loading view hidden and every control shown.
        switchMode(false)
        binding.tvCheck.setOnClickListener {
            onCheckClick()
        }
        binding.ivFacebook.setOnClickListener {
            onShareFacebookClick()
        }
        binding.ivWhatsapp.setOnClickListener {
            onShareWhatsAppClick()
        }
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.clMain.setBackgroundResource(R.drawable.couple_level_up_dialog_bg)
        // Without a notify the avatars, names, title and medal keep their layout defaults.
        coupleLevelUpNotify?.let {
            binding.nivAvatarMe.setImageUrl(it.avatar)
            binding.tvName.text = it.name
            binding.nivAvatarCp.setImageUrl(it.otherAvatar)
            binding.tvOtherName.text = it.otherName
            binding.tvTitle.text = ResourceUtils.getFormattedString(R.string.couple_level_up_title, it.level)
            setCoupleLevelIcon(it.level, binding.nivMedal)
        }
    }

    /**
     * Only a failure with code 1 gives feedback, a toast naming the channel; cancel, success and
     * other failure codes do nothing.
     */
    class LevelUpShareCallback : ShareCallback {
        override fun onCancel() {
        }

        override fun onSuccess(channel: ShareChannel) {
        }

        override fun onFailure(channel: ShareChannel, code: Int, msg: String?) {
            if (code == 1) {
                Toaster.toastText(
                    ResourceUtils.getFormattedString(
                        com.lanlatix.alrivio.R.string.common_no_install,
                        ShareModule.getChannelName(channel)
                    )
                )
            }
        }
    }

    /**
     * One callback instance is created with the dialog and reused for every share from it.
     */
    private val shareCallback = LevelUpShareCallback()
}
