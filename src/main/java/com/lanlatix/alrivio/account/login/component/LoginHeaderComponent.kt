/*
 * Wires the login title bar when the component is created. The back button finishes the host
 * activity. The feedback button routes to "/feedback" through the activity found at creation time.
 */
package com.lanlatix.alrivio.account.login.component

import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.router.Router
import account.viewbinding.LoginTitleBinding

class LoginHeaderComponent(lifecycleOwner: LifecycleOwner, private val binding: LoginTitleBinding) : ViewComponent(lifecycleOwner) {
    override fun onCreate() {
        super.onCreate()
        binding.backButton.setOnClickListener {
            getActivity()?.finish()
        }
        // The feedback listener is set only if an activity is available during onCreate; otherwise
        // the button gets no click handler at all.
        getActivity()?.let { activity ->
            binding.feedbackButton.setOnClickListener {
                Router.build(activity, "/feedback").start()
            }
        }
    }
}
