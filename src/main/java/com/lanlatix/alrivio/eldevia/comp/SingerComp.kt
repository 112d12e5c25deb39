/*
 * Shows the current singer's seat in a grab-the-mic game round, driven entirely by the game-status
 * LiveData of an EldeViaViewModel. onCreate wires the seat click and starts observing status. Each
 * status either hides the root or calls one render path, and every path reads the round's grab
 * settings from the ViewModel and refreshes the avatar through updateSinger, which tries the local
 * profile cache before the remote profile service. The seat slides in when a singer is assigned
 * and slides out two seconds after an evaluation result is shown.
 */
package com.lanlatix.alrivio.eldevia.comp

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.lyric.databinding.SingerSeatSlotBinding
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.frame.util.postDelayed
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.alrivio.eldevia.viewmodel.EldeViaViewModel
import com.lanlatix.alrivio.eldevia.viewmodel.EldeViaViewModelFactory
import com.lanlatix.alrivio.module.eldevia.data.EldeViaEvaluateResult
import com.lanlatix.alrivio.module.eldevia.data.EldeViaGameStatus
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.frame.base.LazyFactory
import com.lanlatix.frame.base.Resource
import user.profile.UserProfileService

/**
 * 抢麦位组件
 */
class SingerComp(
    lifecycleOwner: LifecycleOwner,
    singerBinding: SingerSeatSlotBinding
): ViewComponent(lifecycleOwner) {

    /**
     * Seat views come from a binding created outside; this component only changes their state and
     * never inflates or releases them.
     */
    private val binding = singerBinding

    // 优先使用 Activity 作为 ViewModel 持有者
    private val eldeViaViewModel: EldeViaViewModel by createViewModelLazy(
        EldeViaViewModel::class,
        {
            // Scoping to the Activity lets other components on the same screen share one
            // EldeViaViewModel; the component's own store is only the fallback.
            val owner: ViewModelStoreOwner = getActivity() ?: getViewModelStoreOwner()
            owner.viewModelStore
        },
        { EldeViaViewModelFactory() }
    )

    // 屏幕宽度
    private val screenWidth: Int by LazyFactory.create { ScreenUtils.getScreenWidth() }

    /**
     * Nullable service: when it is null, the remote lookup in updateSinger is skipped and the seat
     * keeps whatever avatar it already had.
     */
    private val profileModel: UserProfileService? by LazyFactory.create {
        ProfileModule.instance.getProfileViewModel(getViewModelStoreOwner())
    }

    override fun onCreate() {
        super.onCreate()
        bindClickListeners()
        observeGameStatus()
    }

    private fun bindClickListeners() {
        binding.singerSeat.setOnClickListener {
            showMemberInfo()
        }
    }

    private fun observeGameStatus() {
        // Each emission redraws the seat from the ViewModel's current grab settings, so the
        // component keeps no round state of its own; any status not listed hides the seat.
        eldeViaViewModel.getGameStatusLiveData().observe(getLifecycleOwner()) {
            when(it) {
                // 无业务
                EldeViaGameStatus.NONE -> {
                    gone(binding.root)
                }
                // 麦位分配结果
                EldeViaGameStatus.GRAB_MIC_RESULT -> {
                    visible(binding.root)
                    updateVisibility()
                }
                // 歌手演唱
                EldeViaGameStatus.SINGER_SING -> {
                    visible(binding.root)
                    resetGrabWithX()
                }
                // 评分
                EldeViaGameStatus.EVALUATE -> {
                    visible(binding.root)
                    resetGrab()
                }
                // 评分结果
                EldeViaGameStatus.EVALUATE_RESULT -> {
                    visible(binding.root)
                    showEvaluateResult()
                }
                else -> gone(binding.root)
            }
        }
    }

    // 显示打分结果
    private fun showEvaluateResult() {
        val roundInfo = eldeViaViewModel.getGrabSettings()
        // 更新歌手
        updateSinger()
        // 隐藏音浪
        binding.singerSeat.hideSoundRipple()
        // 根据评分结果设置出局标记
        when (roundInfo?.evaluateResult) {
            EldeViaEvaluateResult.SUCCESS -> {
                binding.singerSeat.setEvaluateOut(false)
            }
            EldeViaEvaluateResult.OUT -> {
                binding.singerSeat.setEvaluateOut(true)
            }
            EldeViaEvaluateResult.FAIL -> {
                binding.singerSeat.setEvaluateOut(false)
            }
            null -> binding.singerSeat.setEvaluateOut(false)
            else -> {}
        }
        // Posted for every result, so the seat leaves the screen two seconds after the mark
        // appears.
        postDelayed({ slideOut() }, 2000)
    }

    // 更新可见性
    private fun updateVisibility() {
        val roundInfo = eldeViaViewModel.getGrabSettings()
        // A null singer, including null settings, keeps the seat hidden and skips the slide-in, so
        // no empty seat animates onto the screen.
        if (roundInfo?.singerUid == null) {
            gone(binding.root)
        } else {
            visible(binding.root)
            // 更新歌手头像
            updateSinger()
            // 隐藏音浪并重置出局标记
            binding.singerSeat.hideSoundRipple()
            binding.singerSeat.setEvaluateOut(false)
            // 滑进动画
            slideIn()
        }
    }

    // 重置抢麦状态
    fun resetGrab() {
        // Evaluation phase: same avatar refresh and cleared mark as at assignment, but with no
        // animation.
        val roundInfo = eldeViaViewModel.getGrabSettings()
        val singerUid = roundInfo?.singerUid
        // 更新歌手头像
        updateSinger()
        // 隐藏音浪并重置出局标记
        binding.singerSeat.hideSoundRipple()
        binding.singerSeat.setEvaluateOut(false)
    }

    // 歌手演唱：更新歌手并显示音浪
    fun resetGrabWithX() {
        // Singing phase differs from evaluation only in showing the sound ripple instead of hiding
        // it.
        val roundInfo = eldeViaViewModel.getGrabSettings()
        val singerUid = roundInfo?.singerUid
        // 更新歌手头像
        updateSinger()
        // 显示音浪
        binding.singerSeat.showSoundRipple()
        // 重置出局标记
        binding.singerSeat.setEvaluateOut(false)

    }

    // 滑进动画
    fun slideIn() {
        // Start one screen width off the edge and end at 0; with a 1080 px screen in left-to-right
        // layout the seat moves from 1080 to 0 over 600 ms, and right-to-left mirrors it from
        // -1080.
        val distance = if (ScreenUtils.isRtl()) -screenWidth.toFloat() else screenWidth.toFloat()
        val animator = ObjectAnimator.ofFloat(binding.singerSeat, View.TRANSLATION_X, distance, 0f)
        animator.duration = 600L
        animator.start()

        // 显示动态头像框
        binding.singerSeat.showAvatarFrame()
    }

    // 滑出动画
    fun slideOut() {
        // 切换为静态头像框
        binding.singerSeat.showStaticAvatarFrame()
        // Exits toward the side opposite the entry, for example 0 to -1080 in left-to-right
        // layout; the seat stays off-screen until the next slideIn restarts from the far edge.
        val distance = if (ScreenUtils.isRtl()) screenWidth.toFloat() else -screenWidth.toFloat()
        val animator = ObjectAnimator.ofFloat(binding.singerSeat, View.TRANSLATION_X, 0f, distance)
        animator.duration = 600L
        animator.start()
    }

    // 更新歌手
    fun updateSinger() {
        val roundInfo = eldeViaViewModel.getGrabSettings()
        val singerUid = roundInfo?.singerUid
        // Zero or negative uids count as no singer and clear the avatar.
        if (singerUid != null && singerUid > 0) {
            // 查本地
            val userProfile = ProfileModule.instance.getUserInfo(singerUid)
            if (userProfile == null) {
                // 查云端
                profileModel?.getUsersInfoByUid(setOf(singerUid), true)?.observe(getLifecycleOwner()) {
                    when (it) {
                        is Resource.Success -> {
                            // A success whose map lacks this uid sets a null avatar, just as a
                            // failure does; any other Resource state leaves the avatar unchanged.
                            val singerInfo = it.data[singerUid]
                            binding.singerSeat.setSinger(singerInfo?.url)
                        }
                        is Resource.Failure -> {
                            binding.singerSeat.setSinger(null)
                        }
                    }
                }
            } else {
                binding.singerSeat.setSinger(userProfile.url)
            }
        } else {
            binding.singerSeat.setSinger(null)
        }
    }

    private fun showMemberInfo() {
        // The dialog needs the activity's fragment manager, so without an activity, or without a
        // singer uid, a tap does nothing.
        val activity = getActivity() ?: return

        eldeViaViewModel.getGrabSettings()?.singerUid?.let { uid ->
            // 显示成员信息
            val fragment = Router.getFragment("/room/room_member_info") as BaseDialogFragment?
            fragment?.let {
                val bundle = Bundle()
                bundle.putLong("extra_uid", uid)
                it.arguments = bundle
                it.show(activity.supportFragmentManager)
            }
        }
    }
}
