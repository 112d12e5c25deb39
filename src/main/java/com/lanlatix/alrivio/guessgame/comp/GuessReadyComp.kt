/*
 * Drives the guess game's ready-and-invite panel. The ready button toggles the user's ready state
 * through the activity-scoped GuessGameViewModel, and the invite button opens a share dialog with
 * a room link. Observers on that view model show the panel when game-over data arrives and hide it
 * when info data arrives. They also refresh the button from ready uids and seat data, and start a
 * local countdown. Timer ticks flow through countdownLiveData into the prompt text, which shows
 * the waiting message only while the seat observer has set waitingForOthers. onCreate wires clicks
 * before observers, and onDestroy cancels the timer.
 */
package com.lanlatix.alrivio.guessgame.comp

import android.net.Uri
import android.os.CountDownTimer
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import guessgame.binding.InvitePromptBinding
import sound.setSoundClickListener
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.guessgame.R
import com.lanlatix.alrivio.guessgame.viewmodel.GuessGameViewModel
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.guessgame.data.GuessGameStage
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.module.room.data.JaldeVikInfo
import com.lanlatix.alrivio.module.room.sdk.data.MicIndex
import com.lanlatix.alrivio.module.share.ShareModule
import com.lanlatix.alrivio.share.data.ShareLinkSource
import app.view.ResourceUtils
import com.lanlatix.frame.base.Resource
import app.guess.game.shareImageUrl
import share2.showBottomShareDialog
import app.toast2.Toaster

class GuessReadyComp(
    lifecycleOwner: LifecycleOwner,
    private val biding: InvitePromptBinding
) : ViewComponent(lifecycleOwner) {
    private val guessViewModel: GuessGameViewModel by activityViewModels()

    private val countdownLiveData = MutableLiveData<Long>()
    private var countDownTimer: CountDownTimer? = null
    /**
     * Becomes true only when all four mic seats hold a nonzero uid; it stays false if the seat
     * LiveData is null.
     */
    private var waitingForOthers = false

    private fun initView() {
        biding.readyTv.setSoundClickListener {
            // A user whose mic index is MIC_OFF cannot toggle readiness, so the click is ignored.
            val myMicIndex = RoomModule.getMicIndexByUid(AccountModule.getUid())
            if (myMicIndex.index == MicIndex.MIC_OFF.index) return@setSoundClickListener
            // When isPlayerUid is true for the current user, clickReady(false) is sent; otherwise
            // clickReady(true) is sent.
            if (guessViewModel.isPlayerUid(AccountModule.getUid())) {
                clickReady(false)
            } else {
                clickReady(true)
            }
        }

        biding.inviteTv.setSoundClickListener {
            // Both the owner uid and the current user's profile are required; if either is null,
            // no dialog opens. The owner uid is sent as room_id.
            val roomId = RoomModule.getOwnerUid() ?: return@setSoundClickListener
            val user = ProfileModule.getSelfUserInfo() ?: return@setSoundClickListener

            val shareTitle = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_share_room_msg_channel_desc)
            val shareImgURL = shareImageUrl
            // Appends room_id and inviter_sid as query parameters to the routed "/room" URL.
            val shareUrl = Uri.parse(Router.buildUrl("/room"))
                .buildUpon()
                .appendQueryParameter("room_id", roomId.toString())
                .appendQueryParameter("inviter_sid", user.uid.toString())
                .build().toString()
            showBottomShareDialog(ShareModule, shareImgURL, shareTitle, shareUrl, ShareLinkSource.GuessGameShare.source)
        }
    }

    private fun observeViewModel() {
        guessViewModel.getGameOverData().observe(lifecycleOwner, Observer {
            updateRootVisibility(true)
        })
        // Besides showing the panel, this refreshes the button from the player uids and the
        // current user's seat.
        guessViewModel.getGameOverData().observe(lifecycleOwner, Observer {
            updateRootVisibility(true)
            updateReadyButton(guessViewModel.getPlayerUids(), RoomModule.getSeatInfoByUid(AccountModule.getUid()))
        })
        guessViewModel.getInfoData().observe(lifecycleOwner, Observer {
            updateRootVisibility(false)

        })

        /**
         * 麦位数据更新
         */
        val seatsData = guessViewModel.getJaldeVikData()
        // A null seat LiveData means this observer is never registered.
        seatsData?.observe(lifecycleOwner, Observer { seats ->
            waitingForOthers = areAllMicsOccupied(seats)

            // Reuses the last countdown value, or -1 if there is none yet, so the prompt text can
            // be rebuilt after waitingForOthers changes.
            val remainTime = countdownLiveData.value ?: -1L
            updateReadyText(remainTime)

            // Finds the current user's seat by micUid; a null result hides the ready button.
            val mySeat = seats.values.find { it.micUid == AccountModule.getUid() }
            updateReadyButton(guessViewModel.getPlayerUids(), mySeat)
        })
        /**
         * 准备状态变化监听
         */
        guessViewModel.getReadyUids().observe(lifecycleOwner, Observer { uids ->
            if (guessViewModel.getCurrentStage() != GuessGameStage.NO_INIT) {
                // Outside the NO_INIT stage a null set is passed, so a seated user always sees the
                // unselected "get ready" state.
                updateReadyButton(null, RoomModule.getSeatInfoByUid(AccountModule.getUid()))
            } else {
                updateReadyButton(uids, RoomModule.getSeatInfoByUid(AccountModule.getUid()))
            }
        })

        /**
         * 倒计时变化监听
         */
        guessViewModel.getCurrentUid().observe(lifecycleOwner, Observer { timeSeconds ->
            if (timeSeconds > 0) {
                startCountdown(timeSeconds)
            }
        })

        // The timer posts values here, and each one rewrites the prompt text.
        countdownLiveData.observe(lifecycleOwner, Observer { seconds ->
            updateReadyText(seconds ?: -1)
        })
    }

    fun clickReady(isReady: Boolean) {
        // Each call observes a fresh LiveData from readyGameOp; only a Failure has a visible
        // effect, a toast.
        guessViewModel.readyGameOp(isReady).observe(lifecycleOwner, Observer {
            when (it) {
                is Resource.Success -> {}
                is Resource.Failure -> {
                    Toaster.toastResult(it)
                }
                else -> {}
            }
        })
    }

    /**
     * A null map or a missing seat counts as uid 0. For example, if MIC_1 to MIC_3 are filled and
     * MIC_4 has micUid 0, the result is false.
     */
    fun areAllMicsOccupied(seats: Map<Int, JaldeVikInfo>?): Boolean {
        val seat1 = seats?.get(MicIndex.MIC_1.index)?.micUid ?: 0
        val seat2 = seats?.get(MicIndex.MIC_2.index)?.micUid ?: 0
        val seat3 = seats?.get(MicIndex.MIC_3.index)?.micUid ?: 0
        val seat4 = seats?.get(MicIndex.MIC_4.index)?.micUid ?: 0

        val occupied = !(seat1 == 0L ||
                seat2 == 0L ||
                seat3 == 0L ||
                seat4 == 0L)
        return occupied
    }

    fun updateReadyText(remainTime: Long) {
        if (waitingForOthers) {
            // A remainTime of 12 gives "12s"; any negative value gives an empty time part.
            val remainTimeStr = if (remainTime >= 0) "${remainTime}s" else ""
            biding.promptTv.text = ResourceUtils.getString(R.string.guess_ready_wait_other_players, remainTimeStr)
        } else {
            biding.promptTv.text = ResourceUtils.getString(R.string.guess_ready_please_ready)
        }
    }

    fun updateReadyButton(readyUids: Set<Long>?, mySeat: JaldeVikInfo?) {
        // Hidden for a user with no seat or on MIC_OFF; otherwise shown before its state is set.
        if (mySeat == null || mySeat.micIndex == MicIndex.MIC_OFF.index) {
            biding.readyTv.hide()
            return
        }
        biding.readyTv.show()
        // A null readyUids set is treated as not ready.
        if (readyUids?.contains(AccountModule.getUid()) == true) {
            biding.readyTv.text = ResourceUtils.getString(R.string.guess_ready_cancel_ready)
            biding.readyTv.isSelected = true
        } else {
            biding.readyTv.text = ResourceUtils.getString(R.string.guess_ready_get_ready)
            biding.readyTv.isSelected = false
        }
    }

    fun startCountdown(seconds: Long) {
        // Any previous timer is cancelled so that only one countdown posts values.
        countDownTimer?.cancel()
        // With seconds = 30, the timer ticks every second; each tick posts millisUntilFinished
        // floored to whole seconds.
        countDownTimer = object : CountDownTimer(seconds * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                countdownLiveData.postValue((millisUntilFinished / 1000))
            }

            override fun onFinish() {
                // Posting 0 at the end keeps the prompt at "0s" while waiting, and clearing the
                // reference leaves nothing to cancel later.
                countdownLiveData.postValue(0)
                countDownTimer = null
            }
        }
        countDownTimer?.start()
    }

    fun updateRootVisibility(isReadyStage: Boolean) {
        if (isReadyStage) {
            biding.root.show()
        } else {
            biding.root.hide()
        }
    }

    override fun onCreate() {
        super.onCreate()
        initView()
        observeViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops ticks from posting after the component is destroyed.
        countDownTimer?.cancel()
    }
}
