package com.lanlatix.alrivio.profile.lady

import app.webconfig.WebUrlConfig
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.profile.R
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import profile.binding.RewardDialogBinding

/**
 * The lady privilege reward pop-up (route "/lady_privilege_reward", shown by ProfileManager on the lady privilege
 * reward notify): the avatar frame won for reaching "extra_fans_count" fans; learn more opens the lady page.
 */
class LadyPrivilegeRewardDialog : BaseDialogFragment(R.layout.fragment_lady_privilege_reward) {

    private val binding by viewBinding(RewardDialogBinding::bind)

    override fun initViews() {
        super.initViews()
        binding.rewardDescText.text =
            getString(R.string.profile_lady_privilege_avatar_reward, arguments?.getLong("extra_fans_count") ?: 0L)
        binding.learnMoreButton.setOnClickListener {
            Router.open(requireContext(), "/web/full_screen").withString("extra_url", WebUrlConfig.ladyUrl).navigate()
            dismiss()
        }
    }
}
