/*
 * Shows a bottom sheet of cover types. The multiple and GIF options are gated at levels 35 and 77
 * of the signed-in user, and the single option has no gate. initViews reads the level once to show
 * the lock icons. Each gated button reads the level again when clicked, and a missing profile or
 * level counts as 0. Every allowed choice opens the same cover chooser route and then closes the
 * sheet.
 */
package com.lanlatix.alrivio.profile.userprofile

import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.ext.setVisible
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.R
import profile.binding.ProfileLockedCoverBinding as DialogCoverSelectBinding
import app.view.ResourceUtils
import app.toast2.Toaster

class CoverSelectDialog : BottomDialogFragment(R.layout.dialog_cover_select) {
    private val binding by viewBinding(DialogCoverSelectBinding::bind)

    override fun initViews() {
        super.initViews()
        // This value only drives the lock icons, so with no profile all gated options start
        // locked.
        val level = ProfileModule.getSelfUserInfo()?.level ?: 0
        binding.tvMultipleCoverLevel.loadLevel(35)
        // The lock shows while the level is below the threshold, e.g. level 34 shows it and 35
        // hides it, matching the click check below.
        binding.ivMultipleUnlock.setVisible(level < 35)
        binding.tvGifCoverLevel.loadLevel(77)
        binding.ivGifUnlock.setVisible(level < 77)

        binding.btnCancel.setOnClickListener { dismiss() }
        binding.btnGifCover.setOnClickListener {
            // Read again at click time rather than reusing level, so the gate uses the profile as
            // it is when tapped.
            val _level = ProfileModule.getSelfUserInfo()?.level ?: 0
            if (_level < 77) {
                Toaster.toastText(ResourceUtils.getString(R.string.profile_edit_gif_cover_level_limit_tips, "77"))
            } else {
                Router.navigate(requireContext(), "/choose_profile_cover").open()
                // Dismissed only after navigation starts; a blocked tap leaves the sheet open
                // behind the toast.
                dismiss()
            }
        }
        binding.btnMultipleCover.setOnClickListener {
            val _level = ProfileModule.getSelfUserInfo()?.level ?: 0
            if (_level < 35) {
                Toaster.toastText(ResourceUtils.getString(R.string.profile_edit_multiple_cover_level_limit_tips, "35"))
            } else {
                Router.navigate(requireContext(), "/choose_profile_cover").open()
                dismiss()
            }
        }
        binding.btnSingleCover.setOnClickListener {
            Router.navigate(requireContext(), "/choose_profile_cover").open()
            dismiss()
        }
    }
}
