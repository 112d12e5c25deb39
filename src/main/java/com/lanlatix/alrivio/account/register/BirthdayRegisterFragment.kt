/*
 * Registration step that lets the user pick a birthday and saves it to their profile. A wheel
 * picker in a child container writes each selection into selectedDay. The finish button sends a
 * click stat and, given the user's own profile and a non-zero uid, submits a profile copy with
 * that birthday. The currentUserInfo observer ends loading, toasts a failure message, or on
 * success caches the new info and advances the activity-wide register flow.
 */
package com.lanlatix.alrivio.account.register

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.alrivio.account.R
import com.lanlatix.alrivio.account.stat.AccountBirthdaySelectStatEvent
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.widget.wheel.WheelBirthdayPickerDialogFragment
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.data.UpdateUserInfoScene
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.lazyFactory
import account.viewbinding.ChooseGenderBinding as FragmentBirthdayRegisterBinding
import factory.LoginViewModelFactory
import register.RegisterProfileViewModel
import app.toast2.Toaster

class BirthdayRegisterFragment : BaseFragment(R.layout.fragment_birthday_register) {

    private val binding by viewBinding(FragmentBirthdayRegisterBinding::bind)
    /**
     * Stays 0L until the picker callback fires, so an untouched picker leaves 0L as the submitted
     * birthday.
     */
    private var selectedDay: Long = 0L
    private val profileViewModel by lazyFactory { ProfileModule.getProfileViewModel(this) }

    /**
     * Scoped to the host activity, so toNextStep acts on the instance that the activity and its
     * other fragments share.
     */
    private val registerProfileViewModel: RegisterProfileViewModel by activityViewModels {
        LoginViewModelFactory()
    }

    override fun initViews() {
        super.initViews()

        val sheet = WheelBirthdayPickerDialogFragment.newInstance(0L, 1).apply {
            selectBirthdayCallback = WheelBirthdayPickerDialogFragment.BirthdaySelectedCallback { day, _ ->
                selectedDay = day
            }
        }

        // Using replace rather than add keeps a single picker in fragment_container even if
        // initViews runs again for a new view.
        childFragmentManager.commit {
            replace(com.lanlatix.alrivio.account.R.id.fragment_container, sheet, "BirthdaySelectFragment")
        }

        binding.finishBtn.setOnClickListener {
            val statEvent = AccountBirthdaySelectStatEvent(CommonEventValue.Action.BTN_CLICK)
            statEvent.btn.setValue(AccountBirthdaySelectStatEvent.Btn.NEXT)
            statEvent.send()

            val me = ProfileModule.getSelfUserInfo()
            val myUid = AccountModule.getUid()
            // Without self info, or with uid 0, nothing is submitted and no loading is shown; only
            // the click stat goes out.
            if (me != null && myUid != 0L) {
                showLoading()
                profileViewModel?.updateUserInfo(
                    info = me.copy(birthday = selectedDay),
                    scene = UpdateUserInfoScene.REGISTER_BIRTHDAY
                )
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        profileViewModel?.currentUserInfo?.observe(viewLifecycleOwner) {
            // Loading ends on every emission, and states other than Failure and Success fall
            // through the when untouched.
            dismissLoading()
            when (it) {
                is Resource.Failure -> {
                    val errMsg = it.error.msg
                    if (errMsg.isNotEmpty()) {
                        Toaster.toastText(errMsg)
                    }
                }
                is Resource.Success -> {
                    ProfileModule.updateUserInfo(it.data)
                    registerProfileViewModel.toNextStep()
                }
            }
        }
    }

    /**
     * Runs on every resume, so returning to this page logs another page-show stat.
     */
    override fun onResume() {
        super.onResume()
        val statEvent = AccountBirthdaySelectStatEvent(CommonEventValue.Action.SHOW)
        statEvent.page.setValue(AccountBirthdaySelectStatEvent.Page.BIRTHDAY_SELECT)
        statEvent.send()
    }
}
