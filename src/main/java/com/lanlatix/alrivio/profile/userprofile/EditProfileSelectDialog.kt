/*
 * Builds the profile edit bottom sheet with a cover button gated at level 20, an edit-profile
 * link, a cancel button and a music upload button. The cover button hands off to a dialog found by
 * route. The music button is shown only when the wealth-level feature is enabled. The level is
 * read once in initViews, and that captured value drives both the cover lock icon and the cover
 * click check. The music button's lock icon and click handler also depend on a decorate-detail
 * stream observed for the lifetime of the view.
 */
package com.lanlatix.alrivio.profile.userprofile

import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.hideView
import com.lanlatix.alrivio.commonui.ext.isSuccess
import com.lanlatix.alrivio.commonui.ext.setVisible
import com.lanlatix.alrivio.commonui.ext.showView
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.decorate.data.ProfileMusicConfig
import com.lanlatix.alrivio.module.wealthlevel.WealthLevelModule
import com.lanlatix.alrivio.profile.R
import profile.binding.ProfileEditBinding as DialogEditProfileSelectBinding
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.lazyValue
import app.view.ResourceUtils
import app.toast2.Toaster

class EditProfileSelectDialog : BottomDialogFragment(R.layout.dialog_edit_profile_select) {
    private val binding by viewBinding(DialogEditProfileSelectBinding::bind)
    /**
     * Used only in the wealth-level branch and reached through safe calls there, so a null result
     * skips the observation entirely.
     */
    private val wealthLevelViewModel by lazyValue {
        WealthLevelModule.getLevelProgress(requireActivity())
    }

    override fun initViews() {
        super.initViews()
        // Captured here and reused by the cover click handler, so the gate reflects the level when
        // the sheet opened; a null profile counts as 0.
        val level = ProfileModule.getSelfUserInfo()?.level ?: 0

        binding.coverUnlockLevel.loadLevel(20)
        binding.coverUnlockIcon.setVisible(level < 20)
        binding.changeCoverButton.setOnClickListener {
            if (level < 20) {
                Toaster.toastText(ResourceUtils.getString(R.string.profile_edit_cover_level_limit_tips, "20"))
            } else {
                (Router.findFragment("/cover_elect") as? BaseDialogFragment)?.show(requireActivity().supportFragmentManager)
                // Runs even when the route lookup does not yield a BaseDialogFragment, so the
                // sheet closes whether or not the cover dialog appeared.
                dismiss()
            }
        }

        binding.unlockLevel.showLevel(4)
        binding.editProfileButton.setOnClickListener {
            Router.navigate(requireContext(), "/editProfile").open()
        }

        if (WealthLevelModule.isLevelEnabled()) {
            binding.uploadMusicButton.showView()
            // Observing with viewLifecycleOwner ties updates to this sheet's view, so they stop
            // once the view is destroyed.
            wealthLevelViewModel?.observeDecorateDetail(ProfileModule.getSelfUserId())?.observe(viewLifecycleOwner) {
                if(it.isSuccess()) {
                    // The explicit cast to Resource.Success relies on the isSuccess check just
                    // above.
                    val musicConfig = (it as Resource.Success<ProfileMusicConfig>).data
                    binding.unlockIcon.hideView()
                    // Replaces the button's current handler when a success arrives, opening the
                    // music dialog in this sheet's child fragment manager.
                    binding.uploadMusicButton.setOnClickListener {
                        (Router.findFragment("/music/profile") as? BaseDialogFragment)?.show(childFragmentManager)
                    }
                }
            }
        } else {
            binding.uploadMusicButton.hideView()
        }

        binding.cancelButton.setOnClickListener {
            // dismissAllowingStateLoss closes the sheet without throwing if the host state has
            // already been saved.
            dismissAllowingStateLoss()
        }
        // This tips handler is attached after the observer is registered, so which handler remains
        // depends on whether a success arrives after this line runs.
        binding.uploadMusicButton.setOnClickListener {
            Toaster.toastTextFor(
                ResourceUtils.getString(
                    com.lanlatix.alrivio.profile.R.string.profile_upload_music_tips,
                    4
                ),
                0
            )
        }
    }
}
