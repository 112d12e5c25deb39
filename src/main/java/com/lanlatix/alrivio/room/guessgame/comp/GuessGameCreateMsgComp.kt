/*
 * Turns guess-game view-model events into chat notices, round-start animations and result dialogs.
 * onCreate attaches a listener that hides the animation container when playback completes or
 * fails. It then subscribes to the game view model's info, settlement, game-over, ready-uid and
 * answering streams, and to the seat view model's mic seats. Round info produces a localized round
 * message and, for rounds 2 and 3, a sound and an mp4 from assets. Settlement data is matched to
 * players, ordered by rank and shown in a round dialog, and game-over data opens a result dialog.
 * The numbered inner classes are function objects that post fixed or argument-derived chat text.
 */
package com.lanlatix.alrivio.room.guessgame.comp

import android.content.res.AssetManager
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.room.binding.RoomEffectsBinding
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.hideView
import com.lanlatix.alrivio.commonui.ext.showView
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.guessgame.GuessGameModule
import com.lanlatix.alrivio.module.guessgame.data.GuessAnswerGameOverData
import com.lanlatix.alrivio.module.guessgame.data.GuessAnswersRoundData
import com.lanlatix.alrivio.module.guessgame.data.GuessGameInfo
import com.lanlatix.alrivio.module.guessgame.data.GuessGameRoundResultData
import com.lanlatix.alrivio.module.guessgame.data.GuessGameStage
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.room.chat.data.MessageType
import com.lanlatix.alrivio.module.room.sdk.data.MicIndex
import com.lanlatix.alrivio.module.sound.data.GuessGameSound
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.alrivio.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import com.lanlatix.alrivio.sound.SoundScene
import com.lanlatix.alrivio.sound.manager.soundManager
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.chat.message.ChatMessage
import app.chat.message.GuessGameContent
import app.chat.message.TextContent
import app.view.ResourceUtils
import app.helpers.getLocalizedText as getContent

/**
 * The lifecycleOwner goes to ViewComponent and scopes every observer below; exitRoomBlock runs
 * only when the game result dialog is dismissed with "exit_game_room".
 */
class GuessGameCreateMsgComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: RoomEffectsBinding,
    private val exitRoomBlock: () -> Unit
) : ViewComponent(lifecycleOwner) {

    /**
     * Scoped to the hosting fragment's store when getFragment returns one, otherwise the
     * activity's; in that case getActivity must be non-null or the !! throws on first access.
     */
    private val chatMessageViewModel by createViewModelLazy(ChatMessageViewModel::class, {
        (getFragment() ?: getActivity()!!).viewModelStore
    }, { ViewModelFactory() })

    /**
     * May resolve to null, which is why every use goes through ?. so that subscriptions and
     * onMicSeats are silently skipped; being lazy, it is first resolved inside observeViewModels.
     */
    private val guessGameViewModel by lazy {
        GuessGameModule.getGuessGameViewModel(getViewModelStoreOwner())
    }

    private val seatViewModel by createViewModelLazy(RoomSeatViewModel::class, {
        (getFragment() ?: getActivity()!!).viewModelStore
    }, { ViewModelFactory() })

    /**
     * Looks up the seat of the ProfileModule self id, whereas the readiness reminder checks the
     * AccountModule uid; the result is passed to the game result dialog.
     */
    private fun getCurrentUserMicIndex(): MicIndex {
        return seatViewModel.getMicIndexByUid(ProfileModule.getSelfUserId())
    }

    private fun getAccountUid() = AccountModule.getUid()

    /**
     * Rebuilt on every settlement: updateRoundResults clears it first, so players from an earlier
     * round never reach a later round dialog.
     */
    private val roundResults: MutableList<GuessGameRoundResultData> = mutableListOf()

    private val assetManager: AssetManager by lazy {
        binding.root.context.assets
    }

    /**
     * Only failure and completion act; both post hideView so it runs on the UI thread whichever
     * thread the player calls back on.
     */
    private val animListener = object : IAnimListener {
        override fun onFailed(errorType: Int, errorMsg: String?) {
            binding.animViewLayout.post {
                binding.animViewLayout.hideView()
            }
        }

        override fun onVideoStart() {

        }

        override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {

        }

        override fun onVideoComplete() {
            binding.animViewLayout.post {
                binding.animViewLayout.hideView()
            }
        }

        override fun onVideoDestroy() {

        }
    }

    override fun onCreate() {
        super.onCreate()
        // Set before the observers so that an animation started by the first round change is
        // hidden when it ends.
        binding.animView.setAnimListener(animListener)
        observeViewModels()
    }


    private fun observeViewModels() {
        // Rounds 1 to 3 map to a message; any other round gives "", which suppresses the chat
        // post, but handleRoundChanged still runs. Example: round 2 posts the round-2 text, then
        // plays the round-2 sound and animation.
        guessGameViewModel?.getInfoData()?.observe(getLifecycleOwner()) { gameInfo ->
            val roundMessage = when (gameInfo.round) {
                1 -> ResourceUtils.getString(R.string.room_guess_round1_message)
                2 -> ResourceUtils.getString(R.string.room_guess_round2_message)
                3 -> ResourceUtils.getString(R.string.room_guess_round3_message)
                else -> ""
            }
            if (roundMessage.isNotEmpty()) {
                chatMessageViewModel.addMessages(
                    listOf(
                        ChatMessage.factory.create(MessageType.GUESS_MESSAGE, GuessGameContent(roundMessage))
                    )
                )
            }
            handleRoundChanged(gameInfo.round)
        }

        guessGameViewModel?.getSettlementRoundData()?.observe(getLifecycleOwner()) { gameInfo ->
            updateRoundResults(gameInfo.currentRoundData, gameInfo.gamePlayers)
        }

        guessGameViewModel?.getGameOverData()?.observe(getLifecycleOwner()) { resultData ->
            showGameResultDialog(resultData)
        }

        // Remind a seated player who has not prepared yet, shortly after the game is created
        guessGameViewModel?.getReadyUids()?.observe(getLifecycleOwner()) {
            // Each ready-uid emission launches its own coroutine in lifecycleScope, so it is
            // cancelled with the owner; the one-second delay lets seat and player data settle
            // before the check.
            lifecycleScope.launch {
                delay(1000L)
                if (seatViewModel.isUserOnMic(getAccountUid())) {
                    val gameViewModel = guessGameViewModel
                    // Comparing with false means a null view model yields null, which is not
                    // false, so no reminder is posted.
                    if (gameViewModel?.isPlayerUid(getAccountUid()) == false) {
                        chatMessageViewModel.addMessages(
                            listOf(
                                ChatMessage.factory.create(
                                    MessageType.GUESS_MESSAGE,
                                    GuessGameContent(ResourceUtils.getString(R.string.room_guess_game_tip_prepare))
                                )
                            )
                        )
                    }
                }
            }
        }

        // The emitted value is ignored; every emission posts the exit-seat tip.
        guessGameViewModel?.getAnswering()?.observe(getLifecycleOwner()) {
            chatMessageViewModel.addMessages(
                listOf(
                    ChatMessage.factory.create(
                        MessageType.GUESS_MESSAGE,
                        GuessGameContent(ResourceUtils.getString(R.string.room_guess_game_tip_exit_seat))
                    )
                )
            )
        }

        // The !! throws if the seat data is ever emitted as null.
        seatViewModel.micSeatsInfo.observe(getLifecycleOwner()) { data ->
            guessGameViewModel?.onMicSeats(data!!)
        }
    }

    /**
     * Pairs each uid in the round's score map with the first player whose playerId matches; uids
     * without a player are dropped. A null round or null map still shows the dialog, with an empty
     * list. The round score comes from the map and the total from player.score, and a null dynamic
     * avatar becomes "".
     */
    private fun updateRoundResults(currentRoundData: GuessAnswersRoundData?, gamePlayers: List<GamePlayerInfo>) {
        roundResults.clear()
        if (currentRoundData != null) {
            val uidToScore = currentRoundData.uidToScore
            uidToScore?.forEach { (uid, score) ->
                val player = gamePlayers.firstOrNull { it.playerId == uid }
                if (player != null) {
                    val dynamicAvatarUrl = player.avatarDynamicUrl ?: ""
                    roundResults.add(
                        GuessGameRoundResultData(
                            player.playerId,
                            player.playerName,
                            player.playerAvatarUrl,
                            dynamicAvatarUrl,
                            player.rank,
                            score,
                            player.score,
                            currentRoundData.round
                        )
                    )
                }
            }
        }
        // Ascending rank, and the sort is stable, so equal ranks keep map order. Example: {A:10,
        // B:5} with A rank 2 and B rank 1 gives [B, A].
        val sortedResults = roundResults.sortedWith { data1, data2 -> compareValues(data1.rank, data2.rank) }
        showRoundResultDialog(sortedResults)
    }

    /**
     * Round 1 and any round above 3 play nothing; the container is shown before playback, and
     * animListener hides it again.
     */
    private fun handleRoundChanged(round: Int) {
        if (round == 2) {
            soundManager().playSoundInScene(SoundScene.GameTab, GuessGameSound.ROUND_START.soundName)
            binding.animViewLayout.showView()
            binding.animView.startPlay(assetManager, "guess_game_round2.mp4")
        } else if (round == 3) {
            soundManager().playSoundInScene(SoundScene.GameTab, GuessGameSound.ROUND_START.soundName)
            binding.animViewLayout.showView()
            binding.animView.startPlay(assetManager, "guess_game_round3.mp4")
        }
    }

    private fun showGameResultDialog(resultData: GuessAnswerGameOverData) {
        // A null cast result (no route) means no dialog is shown.
        val dialog = Router.createInstance("/guess_game/game_result") as BaseDialogFragment?
        dialog?.let {
            val bundle = Bundle()
            bundle.putParcelable("extra_result_data", resultData)
            // Stored under the serializable key as the seat's index value.
            bundle.putSerializable("extra_mic_seat_index", getCurrentUserMicIndex().index)
            it.arguments = bundle
            // Only the exact string "exit_game_room" triggers leaving the room; any other
            // dismissal result is ignored.
            it.setOnDismissCallback { result ->
                if (result == "exit_game_room") {
                    exitRoomBlock()
                }
            }
            it.show(getFragmentManager())
        }
    }


    private fun showRoundResultDialog(roundResults: List<GuessGameRoundResultData>) {
        val dialog = Router.createInstance("/guess_game/game_round_result") as BaseDialogFragment?
        dialog?.let {
            val bundle = Bundle()
            // Copied into an ArrayList because putParcelableArrayList accepts only that type.
            bundle.putParcelableArrayList("extra_result_data", ArrayList(roundResults))
            it.arguments = bundle
            it.show(getFragmentManager())
        }
    }

    /**
     * Posts one SYSTEM message that embeds the whole set via its toString.
     */
    inner class ObserveViewModelsToDebug1: (Set<String>) -> Unit {
        override fun invoke(p1: Set<String>) {
            chatMessageViewModel.addMessages(
                listOf(
                    ChatMessage.factory.create(MessageType.SYSTEM, TextContent("识别结果: $p1"))
                )
            )
        }
    }
    inner class ObserveViewModelsToDebug2: (GuessGameInfo) -> Unit {
        override fun invoke(p1: GuessGameInfo) {
            val gameInfo = p1
            // Returns without posting anything when there is no current round data or question.
            val question = gameInfo.currentRoundData?.question ?: return
            val answers = question.answers

            chatMessageViewModel.addMessages(
                listOf(
                    ChatMessage.factory.create(MessageType.SYSTEM, TextContent("题目: ${(question.content.getContent())}"))
                )
            )

            // Posts one SYSTEM message per answer, numbered from 1 rather than from the zero-based
            // index.
            answers.forEachIndexed { index, answer ->
                chatMessageViewModel.addMessages(
                    listOf(
                        ChatMessage.factory.create(MessageType.SYSTEM, TextContent("答案${index + 1}: ${(answer.content.getContent())}"))
                    )
                )
            }
        }
    }

    inner class ObserveViewModelsToDebug3: (Boolean) -> Unit {
        override fun invoke(p1: Boolean) {
            chatMessageViewModel.addMessages(
                listOf(
                    ChatMessage.factory.create(MessageType.SYSTEM, TextContent("开始识别"))
                )
            )
        }
    }

    inner class ObserveViewModelsToDebug4: (Map<String, Double>) -> Unit {
        override fun invoke(p1: Map<String, Double>) {
            // Posts one SYSTEM message per map entry, in map iteration order, showing the key text
            // and its Double value.
            p1.forEach { (key, value) ->
                chatMessageViewModel.addMessages(
                    listOf(
                        ChatMessage.factory.create(MessageType.SYSTEM, TextContent("答案文本: $key, 匹配度: $value"))
                    )
                )
            }
        }
    }


    inner class ObserveViewModelsToDebug5: (GuessGameStage) -> Unit {
        override fun invoke(p1: GuessGameStage) {
            val guessGameState = p1
            // Uses GUESS_MESSAGE, not SYSTEM, and embeds the stage's toString.
            chatMessageViewModel.addMessages(
                listOf(
                    ChatMessage.factory.create(MessageType.GUESS_MESSAGE, GuessGameContent("当前游戏状态: $guessGameState"))
                )
            )
        }
    }


    /**
     * Ignores its GuessGameInfo argument and always posts the same fixed GUESS_MESSAGE text.
     */
    inner class ObserveViewModelsToDebug6: (GuessGameInfo) -> Unit {
        override fun invoke(p1: GuessGameInfo) {
            chatMessageViewModel.addMessages(
                listOf(
                    ChatMessage.factory.create(
                        MessageType.GUESS_MESSAGE,
                        GuessGameContent("游戏状态: 轮次开始")
                    )
                )
            )
        }
    }
    /**
     * Like the previous class, it ignores its argument and posts fixed text, differing only in the
     * message.
     */
    inner class ObserveViewModelsToDebug7: (GuessGameInfo) -> Unit {
        override fun invoke(p1: GuessGameInfo) {
            chatMessageViewModel.addMessages(
                listOf(
                    ChatMessage.factory.create(
                        MessageType.GUESS_MESSAGE,
                        GuessGameContent("游戏状态: 答题轮次结算")
                    )
                )
            )
        }
    }



}
