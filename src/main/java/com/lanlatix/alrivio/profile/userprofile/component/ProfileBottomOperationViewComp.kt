/*
 * Runs the bottom action bar of a user profile, with gift, follow/unfollow and chat buttons.
 * initViews hides the bar on the viewer's own profile and wires the clicks. bindListeners watches
 * follow changes from a lazily fetched follow view model and redraws the follow button only when a
 * change is for this profile's userId. A follow click reads the current state, then follows or
 * unfollows, toasts the result and sends a stat event. Gift and chat clicks route elsewhere,
 * passing userId and a scene code.
 */
package com.lanlatix.alrivio.profile.userprofile.component

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.locale.country.Region
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.setVisibleIf
import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.lanlatix.alrivio.module.follow.FollowModule
import com.lanlatix.alrivio.module.follow.data.FollowOpFrom
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.profile.stat.ProfileStatEvent
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.lazyValue
import profile.binding.UserProfileBinding
import app.follow.api2.FollowViewApi
import app.view.ResourceUtils
import app.toast2.toastResult

class ProfileBottomOperationViewComp(
    lifecycleOwner: LifecycleOwner,
    userId: Long,
    private val binding: UserProfileBinding
) : BaseProfileViewComp(lifecycleOwner, userId) {

    /**
     * The view model is looked up on first access only; it may be null, and then every follow call
     * below is skipped through the safe calls.
     */
    private val followViewModelLazy = lazyValue { FollowModule.getFollowViewModel(viewModelOwner) }
    private val followViewModel: FollowViewApi? get() = followViewModelLazy.value

    override fun initViews() {
        binding.bottomOpLayout.visibility = if (isSelf) View.GONE else View.VISIBLE
        binding.sendGiftIv.setOnClickListener { onSendGiftClick(it) }
        binding.followBtn.setOnClickListener { onFollowClick(it) }
        binding.chatBtn.setOnClickListener { onChatClick(it) }
    }

    override fun bindListeners() {
        // Only Success results act: data.first is a user id and data.second the new following
        // state, so changes for other users leave the button alone.
        followViewModel?.getFollowChanges()?.observe(this) { resource ->
            when (resource) {
                is Resource.Success -> {
                    if (resource.data.first == userId) {
                        updateFollowButton(resource.data.second)
                    }
                }
                else -> {}
            }
        }
    }

    override fun updateUI(userInfo: UserInfo, isP2P: Boolean) {
        // Gift sending is hidden for users from Egypt
        binding.sendGiftIv.setVisibleIf(Region.fromCode(userInfo.region.orEmpty()) != Region.EG)
    }

    private fun onSendGiftClick(view: View) {
        // If the router returns no fragment the click does nothing; otherwise the panel gets the
        // scene code and target uid as arguments before it is shown.
        val fragment = Router.getFragment("/room/send_gift_panel") as BaseDialogFragment?
        fragment?.apply {
            arguments = Bundle().apply {
                putInt("extra_from_scene", FromScene.SCENE_GIFT_SEND_PROFILE.scene)
                putLong("extra_to_uid", userId)
            }
            show(this@ProfileBottomOperationViewComp.requireActivity().supportFragmentManager)
        }
    }

    private fun onFollowClick(view: View) {
        // The current state picks the action: true unfollows, false follows, and null is dropped
        // without any stat event.
        followViewModel?.isFollowing(userId)?.observe(owner) { isFollowing ->
            if (isFollowing == null) return@observe
            if (isFollowing) {
                followViewModel?.unfollow(userId, FollowOpFrom.PROFILE)?.observe(owner) { it.toastResult() }
            } else {
                followViewModel?.follow(userId, FollowOpFrom.PROFILE)?.observe(owner) { it.toastResult() }
            }
            // The stat records the action started, not its outcome; for example isFollowing true
            // records UN_FOLLOW even if the request later fails.
            val status = ProfileStatEvent(CommonEventValue.Action.BTN_CLICK)
            status.btn.setValue(if (isFollowing) ProfileStatEvent.Btn.UN_FOLLOW else ProfileStatEvent.Btn.FOLLOW)
            status.send()
        }
    }

    private fun onChatClick(view: View) {
        // Opens the session list aimed at this user, tagged with the common IM scene.
        Router.route(requireActivity(), "/session_list")
            .putLong("extra_to_uid", userId)
            .putInt("extra_from_scene", FromScene.COMMON_IM.scene)
            .start()
    }

    private fun updateFollowButton(isFollowing: Boolean) {
        // The container is made visible on every follow update, so it appears once any state for
        // this user arrives.
        binding.followCl.visibility = View.VISIBLE
        if (isFollowing) {
            binding.followTv.text = ResourceUtils.getString(R.string.common_unfollow)
            binding.followTv.setCompoundDrawables(null, null, null, null)
        } else {
            binding.followTv.text = ResourceUtils.getString(R.string.common_follow)
            // In right-to-left layouts the add icon goes in the end slot so that it stays on the
            // text's leading side; the following state clears all icons.
            if (ScreenUtils.isRtl()) {
                binding.followTv.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(com.lanlatix.alrivio.profile.R.drawable.profile_add_follow_ic), null)
            } else {
                binding.followTv.setCompoundDrawablesWithIntrinsicBounds(ResourceUtils.getDrawable(com.lanlatix.alrivio.profile.R.drawable.profile_add_follow_ic), null, null, null)
            }
        }
    }
}
