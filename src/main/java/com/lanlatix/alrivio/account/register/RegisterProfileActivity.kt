package com.lanlatix.alrivio.account.register

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import account.viewbinding.RegisterProfileBinding
import com.lanlatix.alrivio.account.register.push.unregisteredPushManager
import com.lanlatix.alrivio.account.register.recommend.RecommendFollowFragment
import com.lanlatix.alrivio.commonui.BaseActivity
import factory.LoginViewModelFactory
import register.RegisterProfileViewModel

/**
 * Target of /account/register, opened after the first login of a user with no gender: shows the
 * fragment of each registration step in turn (gender, birthday, recommended users); the last one
 * goes on to /main.
 */
class RegisterProfileActivity : BaseActivity() {

    private val binding by lazy { RegisterProfileBinding.inflate(layoutInflater) }

    private val registerProfileViewModel: RegisterProfileViewModel by viewModels { LoginViewModelFactory() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        registerProfileViewModel.step.observe(this) { step ->
            val tag = step.name
            if (supportFragmentManager.findFragmentByTag(tag) != null) return@observe
            val fragment: Fragment = when (step) {
                RegisterProfileViewModel.Step.GENDER -> GenderSelectFragment()
                RegisterProfileViewModel.Step.BIRTHDAY -> BirthdayRegisterFragment()
                RegisterProfileViewModel.Step.RECOMMEND_FOLLOW -> RecommendFollowFragment()
            }
            supportFragmentManager.beginTransaction()
                .replace(binding.flContent.id, fragment, tag)
                .commit()
        }
    }

    /** Back at the registration: its reminder is no longer needed. */
    override fun onStart() {
        super.onStart()
        unregisteredPushManager.cancelNotification()
    }

    /** The user left the registration unfinished: the reminder (none once the gender is saved). */
    override fun onStop() {
        super.onStop()
        unregisteredPushManager.showActivePush()
    }
}
