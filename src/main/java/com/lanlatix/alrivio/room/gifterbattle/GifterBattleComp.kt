/*
 * Runs the gifter battle flow in a room. On load it asks the PK view model for the room owner's
 * battle detail, then reacts to that view model's streams. A battle result preloads a winner video
 * for each car colour and plays the traffic-light start view, whose end starts the battle. A
 * battle config either queues its winners and plays their videos one at a time before showing the
 * rank dialog, or shows the rank dialog straight away. Ready and finished events both reload the
 * owner's mic template.
 */
package com.lanlatix.alrivio.room.gifterbattle

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import app.download.types.GiftBattleResType
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.oss.getOssService
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.layout.DynamicLayers
import com.lanlatix.alrivio.commonui.layout.IDynamicView
import com.lanlatix.alrivio.effect.EffectViewModel
import com.lanlatix.alrivio.module.pk.PKModule
import com.lanlatix.alrivio.module.pk.data.CarColor
import com.lanlatix.alrivio.module.pk.data.GifterBattleRankUserInfo
import com.lanlatix.alrivio.module.pk.data.RaceMode
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.base.BaseRoomComp
import com.lanlatix.alrivio.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import pkdata.CloseGiftPkResult
import pkdata.GifterBattleUserPkInfo
import java.util.LinkedList

class GifterBattleComp(lifecycleOwner: LifecycleOwner, val dynamicLayers: DynamicLayers<*, *>) : BaseRoomComp(lifecycleOwner) {

    private val startView: IDynamicView<GifterBattleStartView> by lazy {
        StartViewLayer(dynamicLayers, R.id.id_chat_room_gifter_battle_start_view)
    }
    private val resultView: IDynamicView<GifterBattleResultView> by lazy {
        ResultViewLayer(dynamicLayers, R.id.id_chat_room_gifter_battle_result_view)
    }

    /**
     * The PK view model can be null, so each use goes through a safe call and is skipped when it
     * is absent.
     */
    private val gifterBattleViewModel by lazy {
        PKModule.getPkViewModel(requireActivity())
    }
    private val effectViewModel: EffectViewModel by activityViewModels()
    private val roomSeatViewModel: RoomSeatViewModel by activityViewModels(factoryProducer = { ViewModelFactory() })
    /**
     * Race mode from the latest battle result, used as the fallback when a close result carries an
     * unknown mode; before any result it is MOTOR.
     */
    private var raceMode = RaceMode.MOTOR
    /**
     * Winners whose video has not played yet; playNextWinnerEffect takes one entry each time a
     * video ends.
     */
    private val playQueue = LinkedList<GifterBattleUserPkInfo>()

    /**
     * Preloading and playback both build the URL here, so playback asks for the same resource that
     * was preloaded for that colour and mode.
     */
    private fun winnerVideoPath(mode: RaceMode, color: CarColor): String {
        return getOssService().getUrl("/room/room_gifter_battle_winner_${color.colorStr}_${mode.modeStr}.mp4")
    }

    override fun load() {
        super.load()
        RoomModule.getOwnerUid()?.let {
            gifterBattleViewModel?.getBattleDetail(it)
        }
    }

    override fun observeViewModel() {
        gifterBattleViewModel?.run {
            getBattleResult().observe(getLifecycleOwner()) {
                // An unknown mode value falls back to SPORTS_CAR here, not to the MOTOR default.
                raceMode = RaceMode.fromValue(it.raceMode) ?: RaceMode.SPORTS_CAR
                // Preload the winner video of every car colour for this race mode
                CarColor.entries.forEach { color ->
                    effectViewModel.downloadResource(winnerVideoPath(raceMode, color), TaskPriority.HIGH, GiftBattleResType())
                }
                playTrafficLight()
            }
            getBattleConfig().observeEvent(getLifecycleOwner()) {
                if (it.hasWinner) {
                    // Winners are appended, so a second config event that arrives while videos are
                    // still playing extends the same queue.
                    playQueue.addAll(it.winners)
                    playNextWinnerEffect(it)
                } else {
                    showResultDialog(it.rankList)
                }
            }
            isBattleReady().observe(getLifecycleOwner()) {
                RoomModule.getOwnerUid()?.let { uid ->
                    roomSeatViewModel.loadMicTemplate(uid)
                }
            }
            getBattleFinished().observeEvent(getLifecycleOwner()) {
                RoomModule.getOwnerUid()?.let { uid ->
                    roomSeatViewModel.loadMicTemplate(uid)
                }
            }
        }
    }

    /**
     * Steps through the queue by recursing from each video's completion callback, and shows the
     * rank dialog once the queue is empty. For example, two winners give two videos in queue
     * order, then the dialog.
     */
    private fun playNextWinnerEffect(closeInfo: CloseGiftPkResult) {
        val winner = playQueue.poll()
        if (winner != null) {
            // An unknown colour value falls back to RED.
            playWinnerVapVideo(RaceMode.fromValue(closeInfo.mode) ?: raceMode, CarColor.fromValue(winner.color) ?: CarColor.RED, winner.userInfo) {
                playNextWinnerEffect(closeInfo)
            }
        } else {
            showResultDialog(closeInfo.rankList)
        }
    }

    private fun playTrafficLight() {
        startView.show()
        startView.withView {
            it.playTrafficLight {
                // The light animation ends later, so the battle is only started if the component
                // is still active then.
                if (isActive()) gifterBattleViewModel?.startGiftBattle()
            }
        }
    }

    private fun playWinnerVapVideo(mode: RaceMode, color: CarColor, userInfo: UserInfo, completeAction: () -> Unit) {
        val effectPath = winnerVideoPath(mode, color)
        // When the download gives no usable path, completeAction still runs so the queue keeps
        // moving without that winner's video.
        effectViewModel.downloadResource(effectPath, TaskPriority.HIGH, GiftBattleResType()).observe(getLifecycleOwner()) {
            val path = it?.use()
            if (!path.isNullOrEmpty()) {
                resultView.show()
                resultView.withView { view -> view.playWithAvatar(path, userInfo, completeAction) }
            } else {
                completeAction()
            }
        }
    }

    private fun showResultDialog(list: List<GifterBattleRankUserInfo>) {
        // When inactive, it returns before hiding the result view, so the view is left as it was.
        if (!isActive()) {
            return
        }
        resultView.hide()
        // The dialog comes from a route; if no fragment is returned, nothing is shown, though the
        // result view has already been hidden.
        val dialog = Router.createFragment("/pk/gifter_battle/result") as BaseDialogFragment?
        if (dialog != null) {
            val bundle = Bundle()
            bundle.putParcelableArrayList("extra_results", ArrayList(list))
            bundle.putBoolean("extra_auto_dismiss", true)
            dialog.arguments = bundle
            dialog.show(getFragmentManager())
        }
    }

}
