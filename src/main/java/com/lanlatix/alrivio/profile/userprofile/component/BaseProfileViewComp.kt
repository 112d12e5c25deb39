/*
 * Base view component for showing one user's profile in part of a page. On creation it sets up
 * views and listeners, then shows any cached user info with isCache true. After that it repaints
 * from each successful, non-null myUserInfo result of the profile service. Subclasses supply the
 * three abstract hooks, and both lazy values resolve through ProfileModule.
 */
package com.lanlatix.alrivio.profile.userprofile.component

import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.createLazy
import user.profile.UserProfileService
import com.lanlatix.alrivio.profile.data.UserInfo

/**
 * 将数据获取和逻辑提取出来，用于页面的局部展示
 */
abstract class BaseProfileViewComp(
    lifecycleOwner: LifecycleOwner,
    protected val userId: Long
) : ViewComponent(lifecycleOwner) {

    /**
     * Computed on first access by comparing userId with the signed-in user id from ProfileModule.
     */
    protected val isSelf: Boolean by createLazy {
        userId == ProfileModule.getSelfUserId()
    }

    protected val profileViewModel: UserProfileService? by createLazy {
        ProfileModule.getProfileViewModel(viewModelStoreOwner)
    }

    override fun onCreate() {
        super.onCreate()
        // Views and listeners are set up before any updateUI call, so subclasses can use their
        // views there.
        initViews()
        bindListeners()

        // 优先从缓存中直接取
        ProfileModule.getUserInfo(userId)?.let {
            updateUI(it, true)
        }

        // When the service is null nothing is observed, so only the cached info, if any, is shown.
        profileViewModel?.myUserInfo?.observe(viewLifecycleOwner) {
            if (it is Resource.Success) {
                // A success with null data is skipped, and the last shown info stays.
                val info = it.data ?: return@observe
                updateUI(info)
            }
        }
    }

    protected abstract fun initViews()

    protected abstract fun bindListeners()

    protected abstract fun updateUI(info: UserInfo, isCache: Boolean = false)
}
