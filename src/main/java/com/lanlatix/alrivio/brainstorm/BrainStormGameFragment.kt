/*
 * A fragment that plays a two-player quiz round by round. It attaches the setting, quick-chat,
 * chat-message and background-music components, then observes the activity-scoped
 * BrainStormViewModel. The player list fills the uid-keyed view maps. A round start runs a chained
 * animation: round banner, then question, then countdown and shuffled answers. A round end reveals
 * each answer's result and updates both score bars, and game over opens a result dialog. Answer
 * picks, avatar taps and mic taps come back through BrainStormCallback, and a round number
 * captured at pick time lets replies from an earlier round be ignored.
 */
package com.lanlatix.alrivio.brainstorm

import android.content.Context
import android.os.Bundle
import android.os.Vibrator
import android.view.KeyEvent
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.fastLazy
import app.brainstorm.BrainStormCallback
import sound.setSoundClickListener
import app.zalvovo.CocosViewData
import com.lanlatix.frame.ext.isFragmentAlive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.brainstorm.component.BrainStormBGMComp
import com.lanlatix.alrivio.brainstorm.component.SettingMenuComp
import brainstorm.binding.BrainstormGameBinding as FragmentBrainstormGameBinding
import com.lanlatix.alrivio.brainstorm.view.AnswerItemView
import com.lanlatix.alrivio.brainstorm.view.PlayerScoreProgressView
import com.lanlatix.alrivio.brainstorm.view.PlayerView
import com.lanlatix.alrivio.brainstorm.viewmodel.BrainStormViewModel
import com.lanlatix.alrivio.zalvovo.chat.component.ZalvoVoChatMessageComp
import com.lanlatix.alrivio.zalvovo.chat.component.ZalvoVoQuickChatComp
import com.lanlatix.alrivio.zalvovo.chat.viewmodel.ZalvoVoChatMessageViewModel
import com.lanlatix.alrivio.zalvovo.data.ClickEmotionOpData
import com.lanlatix.alrivio.zalvovo.data.ClickMessageOpData
import com.lanlatix.alrivio.zalvovo.data.CocosPosition
import com.lanlatix.alrivio.zalvovo.data.CocosRoomType
import com.lanlatix.alrivio.zalvovo.data.CocosViewSize
import com.lanlatix.alrivio.zalvovo.data.GameEngine
import com.lanlatix.alrivio.zalvovo.datasource.local.ZalvoVoLocalService
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.module.brainstorm.data.BrainAnswers
import com.lanlatix.alrivio.module.brainstorm.data.BrainQuestion
import com.lanlatix.alrivio.module.brainstorm.data.BrainStormGameOver
import com.lanlatix.alrivio.module.brainstorm.data.BrainStormRound
import com.lanlatix.alrivio.module.game.data.Game
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.room.data.MemberInfoDialogSource
import com.lanlatix.alrivio.module.sound.data.BrainStormSound
import com.lanlatix.alrivio.permission.RecordAudioPermissionUtils
import com.lanlatix.alrivio.sound.GameTabSoundViewModel
import com.lanlatix.alrivio.sound.SoundScene
import com.lanlatix.alrivio.sound.manager.soundManager
import app.helpers.getLocalizedText
import statusbar.StatusBarUtil
import app.toast2.Toaster
import unitconvert.UnitConverter
import app.view.ResourceUtils

/**
 * Implements BrainStormCallback, so the player views and answer items wired up in initViews report
 * taps straight to this fragment.
 */
class BrainStormGameFragment : BaseFragment(R.layout.fragment_brainstorm_game), BrainStormCallback {

    companion object {
        fun create(): BrainStormGameFragment {
            return BrainStormGameFragment()
        }
    }

    private val binding: FragmentBrainstormGameBinding by viewBinding(FragmentBrainstormGameBinding::bind)
    /**
     * Scoped to the activity, so round, player and game-over data come from the same instance the
     * activity and any sibling fragments use.
     */
    private val brainStormViewModel: BrainStormViewModel by activityViewModels()
    private val soundViewModel: GameTabSoundViewModel by activityViewModels()
    /**
     * Read once on first use and then used as the key for the local player's entries in every
     * uid-keyed map and round result.
     */
    private val selfUid: Long by fastLazy { ProfileModule.instance.selfUserId }
    /**
     * Sized for two players. The self entry is added in initViews and the opponent entry only in
     * showPlayers. Lookups for any other uid return null and are skipped by the safe calls.
     */
    private val uidToPlayerView: HashMap<Long, PlayerView> = HashMap(2)
    private val uidToScoreProgressView: HashMap<Long, PlayerScoreProgressView> = HashMap(2)
    /**
     * The four answer slots in layout order; showAnswersItems binds answers by index into this
     * list.
     */
    private val answerItemViews: ArrayList<AnswerItemView> = ArrayList(4)

    private val chatViewModel: ZalvoVoChatMessageViewModel by viewModels()

    /**
     * Resolved lazily on first vibration; may be null, which the vibrator() override tolerates.
     */
    private val vibrator: Vibrator? by lazy {
        AppUtil.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
    }

    private var chatMessageComp: ZalvoVoChatMessageComp? = null
    private var quickChatComp: ZalvoVoQuickChatComp? = null
    /**
     * Stays 0 until showPlayers sees a uid different from selfUid, so round results looked up
     * before then find no opponent entry.
     */
    private var otherUid = 0L
    /**
     * Updated at each round start; onChooseAnswer compares it with the round captured at click
     * time to drop replies that arrive after the round changed.
     */
    private var currRound = 0

    /**
     * The quick-chat and chat-message components are kept in fields because the icon click
     * handlers, the container touch listener and onDestroyView all call into them; the other two
     * are only attached.
     */
    override fun initComponents() {
        super.initComponents()
        // BrainStorm setting comp
        SettingMenuComp(this, binding.ivSetting).apply { attach() }
        // quick chat emotion comp
        quickChatComp = ZalvoVoQuickChatComp(
            this,
            binding.root,
            binding.ivEmotion,
            binding.fcvEmotionQuickText,
            binding.lContainer,
            Game.BRAIN_STORM,
            CocosRoomType.GAME_ROOM,
            brainStormViewModel
        ).apply { attach() }
        // chat msg comp
        chatMessageComp = ZalvoVoChatMessageComp(
            this,
            binding.ivMessage,
            binding.dotViewMessage,
            binding.fcvChatMessage,
            brainStormViewModel
        ).apply { attach() }
        // 背景音乐 comp
        BrainStormBGMComp(this).apply { attach() }
    }

    override fun initViews() {
        super.initViews()
        // Pushes the setting icon down by the status bar height so it is not drawn under the
        // status bar.
        binding.ivSetting.layoutParams = (binding.ivSetting.layoutParams as ConstraintLayout.LayoutParams).apply {
            topMargin = StatusBarUtil.getStatusBarHeight(binding.ivSetting.context)
        }
        // Player views and answer items call back into this fragment through l for avatar, mic and
        // answer taps.
        binding.selfPlayerView.l = this
        binding.otherPlayerView.l = this
        uidToPlayerView[selfUid] = binding.selfPlayerView
        uidToScoreProgressView[selfUid] = binding.playerSelfProgressView
        answerItemViews.add(binding.answer1)
        answerItemViews.add(binding.answer2)
        answerItemViews.add(binding.answer3)
        answerItemViews.add(binding.answer4)
        answerItemViews.forEach { it.l = this }

        // Clicks do nothing until the pre-draw callback below has captured the icon's position.
        // Any open quick-chat panel is closed first so that only one panel is visible.
        binding.ivMessage.setSoundClickListener {
            val data = clickMessageOpData ?: return@setSoundClickListener
            quickChatComp?.dismissQuickChatPanel()
            chatMessageComp?.handleMessageClick(data)
        }
        // Captured once before the first draw: the icon's x/y within its parent and its size,
        // tagged with the native engine, for the chat component to place its panel.
        binding.ivMessage.doOnPreDraw { view ->
            clickMessageOpData = ClickMessageOpData(
                CocosPosition(view.x.toInt(), view.y.toInt()),
                CocosViewSize(view.width, view.height)
            ).also {
                it.engine = GameEngine.NATIVE
            }
        }

        // Mirrors the message icon: waits for the captured position, closes the chat list, then
        // opens the emotion panel.
        binding.ivEmotion.setSoundClickListener {
            val data = clickEmotionOpData ?: return@setSoundClickListener
            chatMessageComp?.dismissChatFragment()
            quickChatComp?.onEmotionClick(data)
        }
        binding.ivEmotion.doOnPreDraw { view ->
            clickEmotionOpData = ClickEmotionOpData(
                CocosPosition(view.x.toInt(), view.y.toInt()),
                CocosViewSize(view.width, view.height)
            ).also {
                it.engine = GameEngine.NATIVE
            }
        }

        // 点击空白的时候关闭快速回复和聊天列表
        binding.lContainer.setOnTouchListener { _, _ ->
            val quickChatComp = quickChatComp
            if (quickChatComp?.isQuickChatPanelShowing() == true) {
                quickChatComp.dismissQuickChatPanel()
                return@setOnTouchListener true
            }

            val chatMessageComp = chatMessageComp
            if (chatMessageComp?.isChatFragmentShowing() == true) {
                chatMessageComp.dismissChatFragment()
                return@setOnTouchListener true
            }
            false
        }

        // stop animation
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy(owner: LifecycleOwner) {
                binding.lQuestion.animate().cancel()
                binding.tvQuestionRoundNum.animate().cancel()
            }
        })
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Null emissions are ignored; a non-null list rebinds both player views.
        brainStormViewModel.playersLiveData.observe(viewLifecycleOwner) {
            it ?: return@observe
            showPlayers(it)
        }
        // Only mic icons of players already in uidToPlayerView are updated; unknown uids are
        // skipped.
        brainStormViewModel.changedPlayersLiveData.observe(viewLifecycleOwner) {
            it ?: return@observe
            for (item in it) {
                uidToPlayerView[item.uid]?.setMicStatus(item.micStatus)
            }
        }
        brainStormViewModel.roundStartLiveData.observe(viewLifecycleOwner) {
            it ?: return@observe
            onGameRoundStart(it)
        }
        brainStormViewModel.roundEndLiveData.observe(viewLifecycleOwner) {
            it ?: return@observe
            onGameRoundEnd(it)
        }
        // Each game-over event opens the result dialog with that event's data.
        brainStormViewModel.gameOverData.observeEvent(viewLifecycleOwner) {
            showGameResultDialog(it)
        }
    }

    /**
     * Null until the matching icon's pre-draw callback runs; the click handlers bail out while
     * null.
     */
    private var clickMessageOpData: ClickMessageOpData? = null
    private var clickEmotionOpData: ClickEmotionOpData? = null

    override fun onGameRoundStart(round: BrainStormRound) {
        // Recorded before the animation starts, so an answer reply from the previous round no
        // longer matches currRound.
        currRound = round.round
        showQuestionRound(round)
    }

    override fun onGameRoundEnd(round: BrainStormRound) {
        // Fades the question out and stops the countdown. It then reveals every slot's result from
        // both players' choices and updates both score bars against the round's maxScore, with a
        // missing score counted as 0.
        binding.lQuestion.animate().alpha(0f).setDuration(500).start()
        // 重置进度条
        binding.countdownView.stop()
        // A player missing from uidToSelect is treated as having chosen nothing.
        val mySelects = round.uidToSelect[selfUid] ?: emptyList()
        val otherSelects = round.uidToSelect[otherUid] ?: emptyList()
        val correct = listOf(round.question.correct)

        // If the local player chose nothing this round, they get the same vibration and
        // wrong-answer sound as a miss.
        if (mySelects.isEmpty()) {
            vibrator()
            soundManager().playSoundByName(SoundScene.GameTab, BrainStormSound.ANSWER_WRONG.soundName)
        }

        // showResult takes lists, so the single correct answer is wrapped in a one-element list.
        answerItemViews.forEach {
            it.showResult(mySelects, otherSelects, correct)
        }
        val myScore = round.uidToTotalScore[selfUid] ?: 0
        val otherScore = round.uidToTotalScore[otherUid] ?: 0
        val maxScore = round.maxScore
        uidToScoreProgressView[selfUid]?.updateScore(myScore, maxScore)
        uidToScoreProgressView[otherUid]?.updateScore(otherScore, maxScore)
    }

    private fun showQuestionRound(round: BrainStormRound) {
        binding.lQuestion.hide()
        // Resetting translationY matters because the banner animation below uses translationYBy,
        // which adds to the current offset; without the reset the banner would drift another 35dp
        // down each round.
        binding.tvQuestionRoundNum.alpha = 0f
        binding.tvQuestionRoundNum.translationY = 0f
        binding.tvQuestionRoundNum.show()

        // For example, round 5 of 5 shows the double-points label, while rounds 1 to 4 hide it
        // with gone.
        val isLastRound = round.totalRound == round.round
        if (isLastRound) {
            // 显示双倍
            binding.tvDoublePoint.show()
            binding.tvDoublePoint.animate()
                .alpha(1f)
                .setDuration(500)
                .start()
        } else {
            binding.tvDoublePoint.gone()
        }

        binding.tvQuestionRoundNum.text = ResourceUtils.getString(
            R.string.brainstorm_round_question,
            round.round
        )
        // Y轴下移35dp显示 500ms, 停留 750ms, 250ms 消失
        binding.tvQuestionRoundNum.animate()
            .alpha(1f)
            .translationYBy(UnitConverter.dpToPxF(35))
            .setDuration(500)
            .setInterpolator(DecelerateInterpolator())
            .withEndAction {
                if (!isFragmentAlive()) {
                    return@withEndAction
                }
                // No property is animated here, so this 750ms animation only acts as the hold
                // between the fade-in and the fade-out.
                binding.tvQuestionRoundNum.animate()
                    .setDuration(750)
                    .withEndAction {
                        if (!isFragmentAlive()) {
                            return@withEndAction
                        }
                        binding.tvQuestionRoundNum.animate()
                            .alpha(0f)
                            .setDuration(250)
                            .withEndAction {
                                // The question appears only after the banner has fully faded out;
                                // showQuestion re-checks that the fragment is alive.
                                showQuestion(round)
                            }
                            .start()

                        // The double-points label fades out alongside the banner's 250ms fade-out.
                        if (isLastRound) {
                            binding.tvDoublePoint.animate()
                                .alpha(0f)
                                .setDuration(250)
                                .start()
                        }
                    }
                    .start()
            }
            .start()
    }

    /**
     * Shows the question and its counter, fades the question in over 500ms, then starts the
     * countdown, plays the answer sound and binds the answer slots.
     */
    private fun showQuestion(round: BrainStormRound) {
        if (!isFragmentAlive()) {
            return
        }
        showQuestionNum(round.round, round.totalRound)
        binding.tvQuestion.text = round.question.content.getLocalizedText()
        binding.lQuestion.alpha = 0f
        binding.lQuestion.show()
        binding.lQuestion.animate()
            .alpha(1f)
            .setDuration(500)
            .withEndAction {
                if (!isFragmentAlive()) {
                    return@withEndAction
                }
                val roundLeftS = round.roundLeftS
                val roundTotalS = round.roundTotalS
                // Starts the countdown 2 seconds below the reported remaining time, clamped at 0.
                // For example, roundLeftS 10 starts it at 8 of roundTotalS, and roundLeftS 1
                // starts it at 0.
                binding.countdownView.start(Math.max(0, roundLeftS - 2), roundTotalS)
                soundManager().playSoundByName(SoundScene.GameTab, BrainStormSound.SHOW_ANSWER.soundName)
                showAnswersItems(round.question)
            }
            .start()
    }

    private fun showQuestionNum(currRound: Int, totalRound: Int) {
        binding.tvQuestionNum.text = ResourceUtils.getString(
            R.string.brainstorm_question_num,
            currRound,
            totalRound
        )
    }

    private fun showAnswersItems(question: BrainQuestion) {
        // Answer order is random each round. take(4) caps the list at the four slots so indexing
        // stays in range, and only the first answers.size slots are rebound.
        val answers = question.answers.shuffled().take(4)
        answers.forEachIndexed { index, brainAnswers ->
            val answerItemView = answerItemViews[index]
            answerItemView.bind(question, brainAnswers)
        }
    }

    /**
     * Every uid other than selfUid is treated as the opponent and registered in both maps; if
     * several such uids arrive, the last one becomes otherUid.
     */
    private fun showPlayers(players: List<UserInfo>) {
        for (player in players) {
            // 显示用户信息
            val playerView: PlayerView
            if (player.uid == selfUid) {
                playerView = binding.selfPlayerView
            } else {
                otherUid = player.uid
                uidToPlayerView[otherUid] = binding.otherPlayerView
                uidToScoreProgressView[otherUid] = binding.playerOtherProgressView
                playerView = binding.otherPlayerView
            }
            playerView.bindPlayer(player)
            // 记录头像在Cocos的位置
            playerView.doOnPreDraw { view ->
                val data = CocosViewData(
                    CocosPosition(view.x.toInt(), view.y.toInt()),
                    CocosViewSize(view.width, view.height)
                ).also {
                    it.engine = GameEngine.NATIVE
                }
                brainStormViewModel.setPlayerView(player.uid, data)
            }
        }
    }

    private fun showGameResultDialog(brainStormGameOver: BrainStormGameOver) {
        // If the router has no fragment for this path, nothing is shown. The dialog goes to the
        // child fragment manager with the game-over data under "extra_result_data".
        val fragment = Router.findFragment("/brainstorm/game_result") as BaseDialogFragment?
        fragment?.apply {
            arguments = Bundle().apply {
                putParcelable("extra_result_data", brainStormGameOver)
            }
            show(this@BrainStormGameFragment.childFragmentManager)
        }
    }

    override fun onAvatarClick(uid: Long) {
        (Router.findFragment("/room/room_member_info") as BottomDialogFragment?)?.apply {
            arguments = Bundle().apply {
                putLong("extra_uid", uid)
                putSerializable("extra_source", MemberInfoDialogSource.ZalvoVo)
            }
            show(this@BrainStormGameFragment.childFragmentManager)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returns true only for the back key and false for every other key; event must be
        // non-null.
        return event!!.keyCode == KeyEvent.KEYCODE_BACK
    }

    override fun onChooseAnswer(
        answerItemView: AnswerItemView,
        answer: BrainAnswers,
    ) {
        // Every slot is switched to its pressed state and countdown sound is turned off while the
        // choice is sent.
        answerItemViews.forEach {
            it.markPressed()
        }
        // Captures the round at click time so the reply is applied only if no new round has
        // started meanwhile.
        val round = currRound
        binding.countdownView.setSoundEnabled(false)
        brainStormViewModel.chooseAnswer(round, answer).observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    if (currRound == round) {
                        // Only the clicked slot is checked on success; the others keep the pressed
                        // state set above.
                        answerItemView.checkAnswer()
                    }
                }
                is Resource.Failure -> {
                    // On failure in the same round, countdown sound is restored, all slots are
                    // reset so the player can pick again, and the error is shown.
                    if (currRound == round) {
                        binding.countdownView.setSoundEnabled(true)
                        answerItemViews.forEach {
                            it.resetState()
                        }
                        Toaster.toastIfFailed(it)
                    }
                }
            }
        }
    }

    override fun onPlayerMicClick(uid: Long) {
        // The record-audio permission is requested only when the local player taps their own mic
        // while muted, that is, when unmuting. Every other case just toggles mute.
        if (ProfileModule.instance.selfUserId == uid && brainStormViewModel.isUserMuted(uid)) {
            val count = ZalvoVoLocalService.recordAudioPermissionTipCount
            RecordAudioPermissionUtils.requestPermission(
                requireActivity(),
                ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_record_audio_permission_tip),
                count
            ) { _, recordGranted, justGranted ->
                if (!recordGranted) {
                    // The stored tip count rises by one each time the permission is still not
                    // granted and is passed to the next request.
                    ZalvoVoLocalService.recordAudioPermissionTipCount = count + 1
                }
                if (justGranted) {
                    // toggle local audio off and on again
                    val app = App.instance
                    // After a fresh grant, local audio that is already enabled is turned off and
                    // on again; disabled audio is left alone.
                    if (app.mediaService.isLocalAudioEnabled()) {
                        app.mediaService.enableLocalAudio(false)
                        app.mediaService.enableLocalAudio(true)
                    }
                }
                // The mute toggle runs whether or not the permission was granted.
                brainStormViewModel.toggleUserMute(uid).observe(this) {}
            }
        } else {
            brainStormViewModel.toggleUserMute(uid).observe(viewLifecycleOwner) {}
        }
    }

    /**
     * The interface default runs first. The device then vibrates for 200ms only when the sound
     * view model's isSceneOn is true and the device reports a vibrator.
     */
    override fun vibrator() {
        super<BrainStormCallback>.vibrator()
        if (!soundViewModel.isSceneOn) {
            return
        }
        if (vibrator?.hasVibrator() == true) {
            vibrator?.vibrate(200)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears chat state in this fragment's own view model and the components' bubbles and
        // unread dot when the view goes away.
        chatViewModel.resetChat()
        quickChatComp?.clearBubbles()
        chatMessageComp?.resetDot()
    }
}
