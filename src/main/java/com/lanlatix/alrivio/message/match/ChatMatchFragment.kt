/*
 * Runs a chat-matching bottom dialog that fetches the remaining match count on load and starts
 * matching, showing an animation and a per-second elapsed timer until the view model reports a
 * result. Every start request goes through startMatching. On success it resets sendTimeS and
 * restarts the single matchTimeRunnable; on failure it cancels that runnable and shows the failure
 * layout. A successful match result opens the session list for the matched user and closes the
 * dialog, while the close button cancels matching first. The rematch button and tag updates for
 * the current user both re-enter startMatching.
 */
package com.lanlatix.alrivio.message.match

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.frame.util.postDelayed
import com.lanlatix.frame.util.removeCallbacks
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.message.R
import message.binding.ChatMatchBinding
import com.lanlatix.alrivio.message.match.viewmodel.ChatMatchViewModel
import com.lanlatix.alrivio.message.viewmodel.MessageViewModelFactory
import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.lanlatix.alrivio.module.message.match.constant.ChatMatchMustSetTags
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.Gender
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.oss.ossService
import com.lanlatix.frame.base.createLazy
import app.view.ResourceUtils

class ChatMatchFragment : BottomDialogFragment(R.layout.fragment_chat_match) {

    private val binding by viewBinding(ChatMatchBinding::bind)
    private val chatMatchViewModel by viewModels<ChatMatchViewModel> { MessageViewModelFactory() }
    private val userTagsViewModel by createLazy {
        ProfileModule.instance.getDecorViewModel(this.requireActivity())
    }
    /**
     * Elapsed whole seconds of the current attempt. Only the runnable increments it, and only a
     * successful start resets it to 0.
     */
    private var sendTimeS = 0L

    // Ticks once per second while matching and shows the elapsed time.
    private val matchTimeRunnable by createLazy {
        Runnable {
            // The check guards binding access. Once the view is gone, the tick neither updates the
            // text nor reposts itself, which ends the chain.
            if (isViewCreated()) {
                sendTimeS++
                binding.chatMatchResult.text = TimeUtils.formatDuration(sendTimeS * 1000)
                startMatchTime()
            }
        }
    }

    /**
     * Together with isCancelable = false, back presses and outside taps do nothing, so the close
     * button and a successful match are the ways out in this code.
     */
    override val canceledOnTouchOutside: Boolean = false

    init {
        isCancelable = false
    }

    override fun initViews() {
        super.initViews()
        binding.bg.setImageUrl(
            ossService().getUrl("/big_img/match_chat/match_half_bg.png")
        )
        binding.closeBtn.setOnClickListener {
            // The view model is told to cancel before the dialog goes away.
            chatMatchViewModel.cancelMatching()
            dismiss()
        }
        binding.rematchBtn.setOnClickListener {
            startMatching()
        }
    }

    override fun loadData() {
        super.loadData()
        chatMatchViewModel.getRemainMatchTimes()
        startMatching()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        chatMatchViewModel.getMatchTimesLiveData().observe(viewLifecycleOwner) {
            // For example, 0 remaining disables rematch, and 2 enables it and puts 2 into the
            // remaining-times string.
            binding.rematchBtn.isEnabled = it > 0
            binding.remainTimes.text =
                ResourceUtils.getString(R.string.message_remain_times, it)
        }

        chatMatchViewModel.getMatchResultLiveData().observe(viewLifecycleOwner) {
            if (it is Resource.Success) {
                // If the fragment has no activity, navigation is skipped but the dialog is still
                // dismissed.
                activity?.let { a ->
                    Router.build(a, "/session_list")
                        .withLong("extra_to_uid", it.data.matchedUid)
                        .withInt("extra_from_scene", FromScene.CHAT_MATCH.scene)
                        .go()
                }
                dismiss()
            } else if (it is Resource.Failure) {
                // A failed match result stops the timer. Unlike a failed start, it never opens the
                // tag editor.
                removeMatchTime()
                showMatchFailed()
            }
        }

        this.userTagsViewModel?.getUsersWithTags()?.observe(viewLifecycleOwner) {
            // Only an update for the current user that carries at least one tag restarts matching.
            // Other users' updates and empty tag lists are ignored.
            if (it.first == ProfileModule.instance.getSelfUserId() && it.second.isNotEmpty()) {
                startMatching()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending tick so it can't fire after the fragment is destroyed.
        removeMatchTime()
    }

    private fun removeMatchTime() {
        removeCallbacks(matchTimeRunnable)
    }

    private fun showMatchFailed() {
        binding.matchFailedIc.setImageUrl(
            ossService().getUrl("/big_img/match_chat/match_failed_full_ic.png")
        )
        binding.chatMatchStatus.text =
            ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_match_failed)
        binding.chatMatchResult.text =
            ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_match_not_find_friend)
        binding.matchingAvatarIv.isVisible = false
        binding.matchingSvga.isVisible = false
        binding.matchFailedLayout.isVisible = true
        ProfileModule.instance.getSelfUserInfo()?.let {
            binding.avatarIv.setImageUrl(it.url)
        }
    }

    private fun showMatching() {
        binding.chatMatchResult.text = TimeUtils.formatDuration(sendTimeS)
        // Male users get the female-named animation, and any other gender value gets the
        // male-named one.
        val waitingSvga = if (chatMatchViewModel.getGender() == Gender.MALE) {
            ossService().getUrl("/big_img/match_chat/matching_by_female.svga")
        } else {
            ossService().getUrl("/big_img/match_chat/matching_by_male.svga")
        }
        binding.matchingSvga.isVisible = true
        binding.matchingSvga.setUrl(waitingSvga)
        binding.matchingAvatarIv.isVisible = true
        ProfileModule.instance.getSelfUserInfo()?.let {
            binding.matchingAvatarIv.setImageUrl(it.url)
        }
        binding.chatMatchStatus.text =
            ResourceUtils.getString(R.string.message_chat_matching)
        binding.matchFailedLayout.isVisible = false
    }

    private fun startMatchTime() {
        postDelayed(matchTimeRunnable, 1000)
    }

    private fun startMatching() {
        chatMatchViewModel.startMatching().observe(viewLifecycleOwner) {
            if (it is Resource.Success) {
                // Removing the pending tick before posting keeps a single runnable in flight, so a
                // rematch doesn't make the timer advance twice per second.
                removeMatchTime()
                sendTimeS = 0L
                startMatchTime()
                showMatching()
            } else if (it is Resource.Failure) {
                removeMatchTime()
                showMatchFailed()
                // Matching needs tags first, so open the tag editor.
                if (it.error is ChatMatchMustSetTags) {
                    (Router.findFragment("/edit_tags") as BaseDialogFragment?)?.let { fragment ->
                        fragment.arguments = Bundle().apply {
                            putInt("extra_from", 1)
                        }
                        fragment.show(childFragmentManager)
                    }
                }
            }
        }
    }
}
