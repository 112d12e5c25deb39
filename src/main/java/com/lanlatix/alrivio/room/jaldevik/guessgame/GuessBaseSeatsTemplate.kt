/*
 * Keeps the seat views of a guess game room in step with a game view model that is obtained lazily
 * from the host activity. Each LiveData stream it observes (round info, settlement, game info,
 * player info, stage, game over, ready uids and timer) is routed to private handlers. Those
 * handlers walk every seat through updateSeatViews and set its ready flag, life number, score,
 * answer state, speaking flag and lock mask. A seat click either opens a member info sheet or asks
 * the view model to join that seat, and shows a quick-play dialog when the server reports that the
 * game has already started. When the game view model is null, none of the observers are
 * registered.
 */
package com.lanlatix.alrivio.room.jaldevik.guessgame

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.zalvovo.ExitStatus
import app.toast2.Toaster
import app.view.ResourceUtils
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.TextUtil
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.guessgame.GuessGameModule
import com.lanlatix.alrivio.module.guessgame.data.GuessGameInfo
import com.lanlatix.alrivio.module.guessgame.data.GuessGameStage
import com.lanlatix.alrivio.network.data.ServerCode
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.room.data.RoomMicMode
import com.lanlatix.alrivio.module.room.sdk.data.MicIndex
import com.lanlatix.alrivio.room.member.RoomMemberInfoFragment
import com.lanlatix.alrivio.room.jaldevik.BaseSeatsTemplate
import com.lanlatix.alrivio.room.jaldevik.decor.guessgame.GuessSeatState
import com.lanlatix.alrivio.room.jaldevik.decor.guessgame.GuessSpeakState
import com.lanlatix.alrivio.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.alrivio.room.sdk.service.roomService
import com.lanlatix.alrivio.room.stat.RoomBaseStatEvent
import guessapi.GuessGameViewModel2
import com.lanlatix.frame.base.LazyFactory
import com.lanlatix.frame.base.Resource

abstract class GuessBaseSeatsTemplate(@LayoutRes layoutId: Int) :
    BaseSeatsTemplate<GuessSeatView, RoomSeatViewModel>(layoutId) {
    /**
     * Looked up lazily from GuessGameModule with the host activity; it is nullable, so every use
     * goes through safe calls.
     */
    val guessGameViewModel: GuessGameViewModel2? by LazyFactory.create {
        GuessGameModule.getGuessGameViewModel(requireActivity())
    }

    /**
     * Scoped to the activity, so fragments of the same activity that use this owner get the same
     * RoomSeatViewModel instance.
     */
    override val viewModel by viewModels<RoomSeatViewModel>({ requireActivity() })

    override fun observeViewModel() {
        super.observeViewModel()

        guessGameViewModel?.getInfoData()?.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                // A full info update first clears the ready flag on every seat. It then reapplies
                // life, score, answer state and the seat mask from the same snapshot.
                handlerReady(emptySet())
                handlerLife(it)
                handlerScore(it)
                handlerGuessAnswerStatus(it)
                handlerMask(it.gamePlayers, it.currentRoundData?.uidToHealth)
            }
        })

        guessGameViewModel?.getSettlementData()?.observe(viewLifecycleOwner, Observer {
            // Settlement results only refresh the score shown on each seat.
            handlerScore(it)
        })

        guessGameViewModel?.getGameInfoData()?.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                // Speaking highlights come only from this stream; the other streams never turn a
                // speaking flag on.
                handlerSpeaking(it)
            }
        })

        guessGameViewModel?.getPlayerInfoData()?.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                // Same refresh as the info stream, minus the ready reset, so ready flags set
                // elsewhere survive a player update.
                handlerGuessAnswerStatus(it)
                handlerMask(it.gamePlayers, it.currentRoundData?.uidToHealth)
                handlerLife(it)
                handlerScore(it)
            }
        })

        guessGameViewModel?.getStage()?.observe(viewLifecycleOwner, Observer {
            // Before a game or after it ends, every seat is reset. Life and score get the -1 value
            // that the handlers use when there is no data, answer state goes to pending and the
            // mask goes to locked.
            if (it == GuessGameStage.NO_INIT || it == GuessGameStage.GAME_OVER) {
                updateSeatViews { seatView ->
                    seatView.setReady(false)
                    seatView.setSpeaking2(false)
                    seatView.onNumber(-1)
                    seatView.onIndex(-1)
                    seatView.setState(GuessSpeakState.SpeakPendingState)
                    seatView.onSeatState(GuessSeatState.LockedState)
                }
            }

            // During the answer rush stage, only speaking flags are cleared; the other seat state
            // is kept.
            if (it == GuessGameStage.ANSWER_RUSH) {
                updateSeatViews { seatView ->
                    seatView.setSpeaking2(false)
                }
            }
        })

        guessGameViewModel?.getGameOverData()?.observe(viewLifecycleOwner, Observer {
            // On game over, every current player is marked ready again; without a view model, no
            // seat is marked.
            handlerReady(guessGameViewModel?.getPlayerUids() ?: setOf())
        })

        guessGameViewModel?.getReadyUids()?.observe(viewLifecycleOwner, Observer {
            handlerReady(it)
        })

        guessGameViewModel?.getTimeData()?.observe(viewLifecycleOwner, Observer {
            handlerFasterAnswerStatus(it)
        })
    }

    /**
     * Left empty, so mic mode changes do not alter these seats.
     */
    override fun switchMicMode(mode: RoomMicMode, layout: RoomMicMode) {
    }

    /**
     * Left empty, so super mic toggles do not alter these seats.
     */
    override fun openSuperMic(isOpen: Boolean, isSuperMic: Boolean) {
    }

    override fun updateSeatViewInfo() {
        // Reapplies only the seat mask, from the latest cached info value, and does nothing if no
        // info has arrived yet.
        guessGameViewModel?.getInfoData()?.value?.also {
            handlerMask(it.gamePlayers, it.currentRoundData?.uidToHealth)
        }
    }

    /**
     * The timer stream yields a uid. Only the seat held by that uid is switched to SpeakOffState,
     * and the other seats are left as they are.
     */
    private fun handlerFasterAnswerStatus(uid: Long) {
        updateSeatViews { seatView ->
            val seatInfo = seatView.jaldeVikInfo
            if (seatInfo != null && seatInfo.micUid == uid) {
                seatView.setState(GuessSpeakState.SpeakOffState)
            }
        }
    }

    /**
     * Without stage data, every seat is pending. Otherwise only the seat whose mic uid equals
     * stageUid shows a result: null gives pending, true gives on and false gives closed. All other
     * seats are reset to pending.
     */
    private fun handlerGuessAnswerStatus(gameInfo: GuessGameInfo) {
        val answerData = gameInfo.currentStageData
        if (answerData == null) {
            updateSeatViews { seatView ->
                seatView.setState(GuessSpeakState.SpeakPendingState)
            }
        } else {
            updateSeatViews { seatView ->
                if (answerData.stageUid != null && seatView.jaldeVikInfo?.micUid == answerData.stageUid) {
                    val seatState = when (answerData.answerResult) {
                        null -> {
                            GuessSpeakState.SpeakPendingState
                        }

                        true -> {
                            GuessSpeakState.SpeakOnState
                        }

                        else -> {
                            GuessSpeakState.SpeakClosedState
                        }
                    }
                    seatView.setState(seatState)
                } else {
                    seatView.setState(GuessSpeakState.SpeakPendingState)
                }
            }
        }
    }

    /**
     * Example: with uidToHealth {42: 3}, the seat held by uid 42 shows 3, a seat held by uid 7
     * shows 0 because a missing uid counts as 0, and an empty seat (uid 0) shows -1. An empty or
     * absent map puts -1 on every seat.
     */
    private fun handlerLife(gameInfo: GuessGameInfo) {
        val userHealth = gameInfo.currentRoundData?.uidToHealth ?: mapOf()
        if (userHealth.isEmpty()) {
            updateSeatViews {
                it.onNumber(-1)
            }
            return
        }
        updateSeatViews {
            val uid = it.jaldeVikInfo?.micUid ?: 0L;
            if (uid != 0L) {
                it.onNumber(userHealth[uid] ?: 0)
            } else {
                it.onNumber(-1)
            }
        }
    }

    /**
     * Players are matched to seats by jaldeVik equal to the seat's index value. No matched player
     * gives a locked seat, and a matched player whose exit status is not normal gives an empty
     * seat.
     */
    private fun handlerMask(
        gamePlayers: List<GamePlayerInfo>,
        userHealth: Map<Long, Int>?
    ) {
        updateSeatViews { seat ->
            val gamePlayer = gamePlayers.firstOrNull { item ->
                item.jaldeVik == seat.index.index
            }
            if (gamePlayer == null) {
                seat.onSeatState(GuessSeatState.LockedState)
            } else if (ExitStatus.fromCode(gamePlayer.playerGameState) != ExitStatus.NormalStatus) {
                seat.onSeatState(GuessSeatState.EmptyState)
            } else {
                // For a normal player, health is read by the player's own id, not the seat's mic
                // uid. Exactly 0 health marks the seat occupied, and any other value, or no health
                // entry, leaves it locked. A seat with no mic uid is shown as empty.
                val uid = seat.jaldeVikInfo?.micUid ?: 0L
                if (uid != 0L) {
                    val hp = userHealth?.get(gamePlayer.playerId)
                    if (hp != null && hp == 0) {
                        seat.onSeatState(GuessSeatState.OccupiedState)
                    } else {
                        seat.onSeatState(GuessSeatState.LockedState)
                    }
                } else {
                    seat.onSeatState(GuessSeatState.EmptyState)
                }
            }
        }
    }

    /**
     * An empty set clears every seat. Otherwise a seat is ready only if its mic uid is in the set,
     * and a seat with no info passes null to contains, so it is never marked ready.
     */
    private fun handlerReady(readySet: Set<Long>) {
        if (readySet.isEmpty()) {
            updateSeatViews { seatView ->
                seatView.setReady(false)
            }
        } else {
            updateSeatViews { seatView ->
                val seatInfo = seatView.jaldeVikInfo
                seatView.setReady(readySet.contains(seatInfo?.micUid))
            }
        }
    }

    private fun handlerScore(gameInfo: GuessGameInfo) {
        val gamePlayers = gameInfo.gamePlayers
        if (gamePlayers.isEmpty()) {
            updateSeatViews { seatView ->
                seatView.onIndex(-1)
            }
        } else {
            // Each seat's onIndex receives the score of the player whose id equals the seat's mic
            // uid. A seat held by someone who is not a player shows 0, and a seat without info
            // shows -1.
            updateSeatViews { seatView ->
                val uid = seatView.jaldeVikInfo?.micUid
                if (uid == null) {
                    seatView.onIndex(-1)
                } else {
                    val score = gamePlayers.firstOrNull {
                        it.playerId == uid
                    }?.score ?: 0
                    seatView.onIndex(score)
                }
            }
        }
    }

    /**
     * Speaking is shown only when stageUid is set and the raw gameStage equals the ANSWERING stage
     * value. Then exactly the seat whose mic uid equals stageUid is highlighted.
     */
    private fun handlerSpeaking(it: GuessGameInfo) {
        val answerData = it.currentStageData
        val userId = answerData?.stageUid
        if (userId == null) {
            updateSeatViews { seatView -> seatView.setSpeaking2(false) }
        } else {
            // The speaking state is only shown during the answering stage
            if (it.gameStage != GuessGameStage.ANSWERING.stage) {
                updateSeatViews { seatView ->
                    seatView.setSpeaking2(false)
                }
                return
            }
            updateSeatViews { seatView ->
                val uid = seatView.jaldeVikInfo?.micUid
                seatView.setSpeaking2(userId == uid)
            }
        }
    }

    /**
     * Click order: a filled seat opens its holder's info, and an empty owner seat is ignored. If
     * you are already on a mic and already a player, the click is ignored. A game player
     * registered at this index who is not you opens that player's info. Only if none of these
     * apply is a join request sent.
     */
    override fun onSeatClick(seatView: GuessSeatView) {
        val roomIndex = seatView.index
        val seatInfo = seatView.jaldeVikInfo
        if (seatInfo != null && !seatInfo.isSeatEmpty()) {
            showUserInfo(roomIndex, seatInfo.micUid)
        } else {
            if (seatInfo != null && seatInfo.micIndex == MicIndex.OWNER.index) {
                return
            }

            // True when the current account holds any mic index other than MIC_OFF.
            val isMicOning =
                roomService().micController.getMicIndexByUid(AccountModule.getUid()) != MicIndex.MIC_OFF

            if (isMicOning && guessGameViewModel?.isPlayerUid(ProfileModule.getSelfUserId()) == true) {
                return
            }

            val occupied = guessGameViewModel?.getPlayers()?.firstOrNull {
                it.jaldeVik == roomIndex.index
            }

            if (occupied != null && AccountModule.getUid() != occupied.playerId) {
                showUserInfo(roomIndex, occupied.playerId)
                return
            }

            showLoading()
            // Loading is dismissed on any emission. Failures with the game-started code open the
            // dialog, other failures are toasted, and success needs nothing further here.
            guessGameViewModel?.joinGameSeat(roomIndex.index)?.observe(viewLifecycleOwner, Observer {
                dismissLoading()
                if (it is Resource.Failure) {
                    if (it.error.serverCode == ServerCode.RESCODE_GAME_STARTED.code) {
                        CommonDialog.CommonDialogBuilder()
                            .setTitle(ResourceUtils.getString(R.string.common_not_join_game_seat_tip_title))
                            .setMessage(TextUtil.toSpanned(ResourceUtils.getString(R.string.common_not_join_game_seat_tip)))
                            .setPositiveText(ResourceUtils.getString(R.string.common_quick_play))
                            .setNegativeText(ResourceUtils.getString(R.string.common_not_yet))
                            .setPositiveClick {
                                // Leaves the current game before routing to the create screen with
                                // automatic matching turned on. The route is skipped if the
                                // fragment is no longer attached.
                                guessGameViewModel?.exitGame()
                                val activity = activity ?: return@setPositiveClick
                                Router.build(activity, "/guess_create")
                                    .withBoolean("extra_auto_start_match", true)
                                    .start()
                            }
                            .setCancelable(false)
                            .show(childFragmentManager, "ExitGuessGameTip")
                    } else {
                        Toaster.toastResult(it)
                    }
                }
            })
        }

        // Reached after showing a seat holder's info or sending a join request; the early returns
        // above skip this report.
        RoomBaseStatEvent.reportClick(RoomBaseStatEvent.Btn.MIC_POS)
    }

    /**
     * Passes the uid and seat index as arguments to a member info sheet that is created by
     * reflection and shown in the child fragment manager.
     */
    private fun showUserInfo(roomIndex: MicIndex, uid: Long) {
        val extras = Bundle()
        extras.putLong("extra_uid", uid)
        extras.putSerializable("extra_mic_seat_index", roomIndex)
        RoomMemberInfoFragment::class.java.newInstance().apply {
            arguments = extras
        }.show(childFragmentManager)
    }
}
