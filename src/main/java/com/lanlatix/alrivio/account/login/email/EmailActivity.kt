/*
 * Runs the email login flow as two fragment steps in one container. The router fills
 * emailFragmentType from the launching intent, and onCreate hands that value to both fragments.
 * The first step reports back through a callback: a CALLBACK_CLICK type closes the activity, and
 * any other type swaps in the password step with the code it supplied.
 */
package com.lanlatix.alrivio.account.login.email

import android.os.Bundle
import account.viewbinding.EmailActivityBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.account.R
import com.lanlatix.alrivio.account.login.data.EmailClickType
import com.lanlatix.alrivio.account.login.email.fragment.EmailFirstStepFragment
import com.lanlatix.alrivio.account.login.email.fragment.EmailPasswordFragment
import com.lanlatix.alrivio.commonui.BaseActivity
import kotlin.LazyThreadSafetyMode
import statusbar.StatusBarUtil

class EmailActivity: BaseActivity() {

    /**
     * Defaults to 0 and must already be set when onCreate runs, because its value is fixed into
     * each fragment at creation.
     */
    var emailFragmentType = 0

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        EmailActivityBinding.inflate(layoutInflater)
    }

    override fun onPreCreate() {
        super.onPreCreate()
        Router.bind(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBar(this)
        setContentView(binding.root)

        val emailFirstStepFragment = EmailFirstStepFragment.newInstance(emailFragmentType)
        emailFirstStepFragment.setEmailCodeCallback { type, sendCode ->
            if (type == EmailClickType.CALLBACK_CLICK.type) {
                finish()
            } else {
                // The transaction uses replace without addToBackStack, so pressing back from the
                // password step leaves the activity instead of returning to the first step.
                supportFragmentManager
                    .beginTransaction()
                    .replace(
                        R.id.fc_container,
                        EmailPasswordFragment.newInstance(emailFragmentType, sendCode)
                    )
                    .commitAllowingStateLoss()
            }
        }

        supportFragmentManager.beginTransaction()
            .replace(R.id.fc_container, emailFirstStepFragment)
            .commitAllowingStateLoss()
    }

}
