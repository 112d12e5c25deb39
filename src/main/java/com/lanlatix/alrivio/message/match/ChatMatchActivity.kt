/*
 * Runs a chat-match screen that asks the view model for the remaining match count on setup and
 * then starts matching. While a match is pending, a self-reposting one-second runnable counts up
 * the shared matchSeconds and shows the elapsed time. A successful match result opens the session
 * list with the matched uid and finishes the screen. Any failure stops the timer and shows a
 * failed view whose rematch button is enabled only while attempts remain. A tag-required failure
 * opens a tag editor, and the user's own tags coming back non-empty restarts matching.
 */
package com.lanlatix.alrivio.message.match

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import app.view.ResourceUtils
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.NetworkUtil
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.frame.util.postDelayed
import com.lanlatix.frame.util.removeCallbacks as removeCallback
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.message.match.viewmodel.ChatMatchViewModel
import com.lanlatix.alrivio.message.viewmodel.MessageViewModelFactory
import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.lanlatix.alrivio.module.message.match.constant.ChatMatchMustSetTags
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.Gender
import statusbar.StatusBarUtil
import message.binding.ActivityChatMatchBinding
import com.lanlatix.frame.base.createLazy as LazyFactory
import com.lanlatix.frame.oss.ossService
import com.lanlatix.frame.base.Resource

class ChatMatchActivity : BaseActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityChatMatchBinding.inflate(layoutInflater)
    }
    private val viewModel by viewModels<ChatMatchViewModel> { MessageViewModelFactory() }
    private val userTagsViewModel by LazyFactory {
        ProfileModule.getDecorViewModel(this)
    }
    /**
     * Elapsed matching time in seconds, reset to 0 on each successful start and raised by one on
     * each tick.
     */
    private var matchSeconds: Long = 0

    // Ticks once per second while matching and shows the elapsed time
    private val matchTimeRunnable by LazyFactory {
        // The runnable reschedules itself through startMatchTimer, so it keeps ticking every
        // second until cancelMatchTimer removes it.
        return@LazyFactory Runnable {
            // While the network is down this returns before rescheduling, so ticking stops until
            // matching starts again.
            if (NetworkUtil.isNetWorkUnConnected(this)) return@Runnable
            matchSeconds += 1L

            // Seconds are turned into milliseconds for formatting, e.g. 65 seconds passes 65000.
            binding.chatMatchResult.text = TimeUtils.formatDuration(matchSeconds * 1000)
            startMatchTimer()
        }
    }

    override fun onInitViews() {
        StatusBarUtil.setTransparentStatusBar(this)
        setNavigationBarColor2(R.color.black)
        setContentView(binding.root)

        (binding.contentLayout.layoutParams as ConstraintLayout.LayoutParams).topMargin = StatusBarUtil.getStatusBarHeight(this)

        binding.bg.setImageUrl(
            ossService().getUrl("/big_img/match_chat/match_bg.png")
        )

        // The top-bar back action cancels the pending match on the view model before closing.
        binding.topBar.backCallback = {
            viewModel.cancelMatching()
            finish()
        }
        binding.rematchBtn.setOnClickListener {
            startMatching()
        }
    }

    override fun onPreSetup() {
        // 先拉取初始匹配次数
        viewModel.getRemainMatchTimes()
        startMatching()
    }

    override fun onPostSetup() {
        // The rematch button follows the remaining count, so a count of 0 disables it and 3
        // enables it.
        viewModel.getMatchTimesLiveData().observe(this) { times ->
            binding.rematchBtn.isEnabled = times > 0
            binding.remainTimes.text =
                ResourceUtils.getString(com.lanlatix.alrivio.message.R.string.message_remain_times, times)
        }
        viewModel.getMatchResultLiveData().observe(this) { result ->
            when (result) {
                is Resource.Success -> {
                    // The matched uid and the chat-match scene are handed to the session list, and
                    // this screen then closes.
                    Router.build(this, "/session_list")
                        .withLong("extra_to_uid", result.data.matchedUid)
                        .withInt(
                            "extra_from_scene", FromScene.CHAT_MATCH.scene
                        )
                        .navigate()
                    finish()
                }
                is Resource.Failure -> {
                    cancelMatchTimer()
                    // 匹配失败
                    showFailedView()
                }
                else -> {}
            }
        }

        // The view model may be null, and then no tag observer is set up. Matching restarts only
        // when the reported user is the current user and that user's tag list is non-empty, as
        // after saving tags in the editor.
        userTagsViewModel?.getUsersWithTags()?.observe(this) {
            if (it.first == ProfileModule.getSelfUserId() && it.second.isNotEmpty()) {
                // 已设置标签
                startMatching()
            }
        }

    }

    private fun startMatching() {
        // Each call observes a fresh LiveData from startMatching, so repeated rematch presses each
        // add their own observer.
        viewModel.startMatching().observe(this) { result ->
            if (result is Resource.Success) {
                // 匹配中
                cancelMatchTimer()
                matchSeconds = 0
                startMatchTimer()

                showMatchingView()
            } else if (result is Resource.Failure) {
                cancelMatchTimer()

                // 匹配失败
                showFailedView()
                // Only the tag-required failure opens the tag editor, which is passed extra_from
                // 1; if the router returns no fragment, nothing is shown.
                if (result.exception is ChatMatchMustSetTags) {
                    (Router.getFragment("/edit_tags") as BaseDialogFragment?)?.apply {
                        val bundle = Bundle()
                        bundle.putInt(
                            "extra_from",
                            1
                        )
                        arguments = bundle

                    }?.show(supportFragmentManager)
                }
            }
        }
    }

    private fun showMatchingView() {
        binding.chatMatchResult.text = TimeUtils.formatDuration(matchSeconds)
        binding.svgaIv.visibility = View.VISIBLE
        // The animation depends on the user's own gender: a male user gets the matching_by_female
        // file and every other value gets matching_by_male.
        val url = if(viewModel.getGender() == Gender.MALE ) {
            ossService().getUrl("/big_img/match_chat/matching_by_female.svga")
        }else {
            ossService().getUrl("/big_img/match_chat/matching_by_male.svga")
        }
        binding.svgaIv.setUrl(url)
        binding.chatMatchStatus.text = ResourceUtils.getString(com.lanlatix.alrivio.message.R.string.message_chat_matching)
        binding.avatarIv.visibility = View.VISIBLE
        ProfileModule.getSelfUserInfo()?.let {
            binding.avatarIv.setImageUrl(it.url)
        }

        binding.matchFailedIc.visibility = View.GONE
        binding.remainTimes.visibility = View.GONE
        binding.rematchBtn.visibility = View.GONE

    }

    fun cancelMatchTimer() {
        // Removes the pending tick, which also stops the self-rescheduling chain.
        removeCallback(matchTimeRunnable)
    }

    fun startMatchTimer() {
        // Queues the next tick one second from now.
        postDelayed(
            matchTimeRunnable,
            1000
        )
    }
    private fun showFailedView() {
        binding.matchFailedIc.setImageUrl(
            ossService().getUrl("/big_img/match_chat/match_failed_full_ic.png")
        )
        binding.chatMatchStatus.text = ResourceUtils.getString(R.string.common_match_failed)
        binding.chatMatchResult.text = ResourceUtils.getString(R.string.common_match_not_find_friend)
        binding.svgaIv.visibility = View.GONE
        binding.avatarIv.visibility = View.VISIBLE
        ProfileModule.getSelfUserInfo()?.let {
            binding.avatarIv.setImageUrl(it.url)
        }
        binding.matchFailedIc.visibility = View.VISIBLE
        binding.remainTimes.visibility = View.VISIBLE
        binding.rematchBtn.visibility = View.VISIBLE


    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Matching is cancelled on the view model after the default back handling has run.
        viewModel.cancelMatching()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any queued tick so the runnable does not touch the binding after the screen is
        // destroyed.
        cancelMatchTimer()
    }
}
