/*
 * Lets a newly registered user pick a gender and saves it to their profile. The visibility of the
 * two check icons is the only record of which option is chosen, and it also decides whether the
 * finish button is enabled. The finish button sends a click event, copies the current user info
 * with the new gender and passes it to the profile view model. The observer on currentUserInfo
 * then closes the loading state and either finishes the gender step or shows the error message.
 */
package com.lanlatix.alrivio.account.register

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.alrivio.account.R
import account.viewbinding.GenderChooseBinding as FragmentGenderSelectBinding
import com.lanlatix.alrivio.account.stat.AccountGenderSelectStatEvent
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.Gender
import com.lanlatix.frame.storage.sp.AppPref
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.createLazy
import user.profile.UserProfileService
import factory.LoginViewModelFactory
import register.RegisterProfileViewModel
import app.toast2.toastText

class GenderSelectFragment : BaseFragment(R.layout.fragment_gender_select) {

    private val binding by viewBinding(FragmentGenderSelectBinding::bind)

    /**
     * This property is nullable, and every use goes through a safe call, so a null result silently
     * turns both the update and the observing into no-ops.
     */
    private val profileViewModel: UserProfileService? by createLazy {
        ProfileModule.instance.getProfileViewModel(this)
    }

    /**
     * Scoped to the host activity, so the instance is shared with other fragments attached to that
     * same activity.
     */
    private val registerProfileViewModel: RegisterProfileViewModel by activityViewModels { LoginViewModelFactory() }

    private fun isFemaleChecked(): Boolean {
        return binding.femaleCheckedIv.isVisible
    }

    private fun isMaleChecked(): Boolean {
        return binding.maleCheckedIv.isVisible
    }

    /**
     * Each click handler clears the other option when checking its own, so at most one icon is
     * visible and the button is enabled only when exactly one option is chosen.
     */
    private fun updateFinishBtnStatus() {
        binding.finishBtn.isEnabled = isFemaleChecked() || isMaleChecked()
    }

    override fun initViews() {
        super.initViews()
        // Tapping an option that is already checked unchecks it, so both options can end up
        // unchecked and the button disabled.
        binding.femaleClickArea.setOnClickListener {
            if (isFemaleChecked()) {
                binding.femaleCheckedIv.isGone = true
                binding.femaleIv.setImageResource(R.drawable.account_female_unselected_ic)
            } else {
                binding.femaleCheckedIv.isVisible = true
                binding.femaleIv.setImageResource(R.drawable.account_female_selected_ic)
                binding.maleCheckedIv.isGone = true
                binding.maleIv.setImageResource(R.drawable.account_male_unselected_ic)
            }
            updateFinishBtnStatus()
        }
        binding.maleClickArea.setOnClickListener {
            if (isMaleChecked()) {
                binding.maleCheckedIv.isGone = true
                binding.maleIv.setImageResource(R.drawable.account_male_unselected_ic)
            } else {
                binding.maleCheckedIv.isVisible = true
                binding.maleIv.setImageResource(R.drawable.account_male_selected_ic)
                binding.femaleCheckedIv.isGone = true
                binding.femaleIv.setImageResource(R.drawable.account_female_unselected_ic)
            }
            updateFinishBtnStatus()
        }
        binding.finishBtn.setOnClickListener {
            val event = AccountGenderSelectStatEvent(CommonEventValue.Action.BTN_CLICK)
            event.btn.set(AccountGenderSelectStatEvent.Btn.NEXT)
            // Male is the fallback: the button is enabled only when one option is checked, so a
            // state that is not female here means male.
            var gender = Gender.MALE
            var statType = AccountGenderSelectStatEvent.Type.MALE
            if (isFemaleChecked()) {
                gender = Gender.FEMALE
                statType = AccountGenderSelectStatEvent.Type.FEMALE
            }
            event.type.set(statType)
            event.send()
            val userInfo = ProfileModule.instance.getSelfUserInfo()
            val curUid = AccountModule.getUid()
            // The click event has already been sent, but with no self user info or a uid of 0 the
            // method returns before showing loading or updating anything.
            if (userInfo == null || curUid == 0L) {
                return@setOnClickListener
            }
            showLoading()
            // Only the gender field changes; every other field is copied from the cached self user
            // info.
            profileViewModel?.updateUserInfo(userInfo.copy(gender = gender.gender))
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Every emission closes the loading state. On success the returned info is cached, the
        // new-user flag is cleared and the shared view model is told the step is done. On failure
        // a toast appears only if the message is non-empty.
        profileViewModel?.currentUserInfo?.observe(viewLifecycleOwner) {
            dismissLoading()
            when (it) {
                is Resource.Success -> {
                    ProfileModule.instance.updateUserInfo(it.value)
                    AppPref.setIsRegisterNewUser(false)
                    registerProfileViewModel.onGenderSelected()
                }

                is Resource.Failure -> {
                    if (it.exception.msg.isNotEmpty()) {
                        toastText(it.exception.msg)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, so coming back to this page logs another show event.
        AccountGenderSelectStatEvent(CommonEventValue.Action.SHOW).apply {
            page.set(AccountGenderSelectStatEvent.Page.GENDER_SELECT)
        }.send()
    }

}
