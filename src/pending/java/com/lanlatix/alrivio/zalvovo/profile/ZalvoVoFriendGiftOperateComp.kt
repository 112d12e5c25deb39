package com.lanlatix.alrivio.zalvovo.profile

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.toast2.Toaster
import app.ui.binding.FriendFollowBinding
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.hideView
import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.lanlatix.alrivio.module.follow.FollowModule
import com.lanlatix.alrivio.module.follow.data.FollowOpFrom
import com.lanlatix.alrivio.module.profile.ProfileModule
import kotlin.jvm.internal.FunctionAdapter
import com.lanlatix.frame.base.LazyFactory
import com.lanlatix.frame.base.Resource
import app.view.ResourceUtils
import sound.setSoundClickListener

/**
 * Cocos游戏 朋友送礼界面 操作界面组件
 *
 */
class ZalvoVoFriendGiftOperateComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: FriendFollowBinding,
    val userId: Long,
    private val listener: FriendGiftOperateListener
) : ViewComponent(lifecycleOwner) {

    interface FriendGiftOperateListener {
    }

    private val followViewModel by LazyFactory.create {
        FollowModule.getFollowViewModel(getViewModelStoreOwner())
    }

    /**
     * This mirrors the follow state and decides whether a click follows or unfollows. It stays
     * false until a follow change for userId arrives.
     */
    private var following = false

    override fun onCreate() {
        super.onCreate()
        initViews()
        observeViewModel()
        updateFollowVisibility()
    }

    override fun onResume() {
        super.onResume()
        // The follow state is checked again on every resume.
        updateFollowVisibility()
    }

    private fun initViews() {
        updateFollowButton(following)
        binding.clFollow.setSoundClickListener {
            onFollowBtnClick()
        }
        binding.clFriendChat.setSoundClickListener {
            // A click with no attached activity does nothing.
            val activity = getActivity() ?: return@setSoundClickListener
            Router.build(activity, "/session_list")
                .withLong("extra_to_uid", userId)
                .withParam("extra_from_scene", FromScene.COMMON_IM.scene)
                .start()
        }
    }

    /**
     * For other users this only starts a check. The result comes back through observeViewModel.
     */
    private fun updateFollowVisibility() {
        // 是本人看自己的名片就隐藏关注按钮
        if (userId != ProfileModule.instance.getSelfUserId()) {
            followUser()
        } else{
            binding.root.hideView()
        }
    }

    private fun observeViewModel() {
        followViewModel?.getFollowChanges()?.observe(viewLifecycleOwner, FunctionObserver {
            if (it is Resource.Success) {
                // Follow changes cover all users, so only those for this userId update the button.
                if (it.data.first == userId) {
                    updateFollowButton(it.data.second)
                }
            }
        })
    }

    private fun updateFollowButton(follow: Boolean) {
        // Following shows the unfollow text at 0.8 alpha. Not following shows the follow text at
        // full alpha.
        following = follow
        if (follow) {
            binding.clFollow.alpha = 0.8f
            binding.followText.text = ResourceUtils.getString(R.string.common_unfollow)
        } else {
            binding.clFollow.alpha = 1f
            binding.followText.text = ResourceUtils.getString(R.string.common_follow)
        }
    }

    /**
     * The button is not updated here. It changes only when the follow change event arrives;
     * failures only show a toast.
     */
    fun onFollowBtnClick() {
        if (following) {
            followViewModel?.unfollow(userId, FollowOpFrom.ROOM_MEMBER_CARD)?.observe(viewLifecycleOwner, FunctionObserver {
                Toaster.toastIfFailed(it)
            })
        } else {
            followViewModel?.follow(userId, FollowOpFrom.ROOM_MEMBER_CARD)?.observe(viewLifecycleOwner, FunctionObserver {
                Toaster.toastIfFailed(it)
            })
        }
    }

    fun followUser() {
        followViewModel?.setFollowNotify(userId)
    }

    /**
     * This wraps a lambda as an Observer. Equality and hash follow the wrapped function, so two
     * wrappers of the same lambda are equal.
     */
    private class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
        override fun getFunctionDelegate(): Function<*> {
            return function
        }

        override fun equals(other: Any?): Boolean {
            return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
        }

        override fun hashCode(): Int {
            return getFunctionDelegate().hashCode()
        }

        override fun onChanged(value: T) {
            function.invoke(value)
        }
    }
}
