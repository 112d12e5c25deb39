/*
 * Periodically reports to CoupleModule which couple partners have shared the mic with the local
 * user. startCheck loads couple data and partner uids, then subscribes to seat updates. Each seat
 * change either schedules a check DELAY_MS later, if the user is seated, or stops checking. Every
 * check first reposts itself, then picks seated partners whose micOnTs is at or before checkTs,
 * advances checkTs by one period and queries their status, trying up to four times. Leaving the
 * room unsubscribes and resets the timestamp and flags.
 */
package com.lanlatix.alrivio.room.couple.manager

import app.backpack.CpAndFriendInfo
import com.lanlatix.frame.base.Resource
import app.room.control.JaldeVikController
import roomevent.RoomEventListener
import app.room.listener.MicListener
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.BaseView
import com.lanlatix.frame.util.postDelayed
import com.lanlatix.frame.util.removeCallbacks as removeCallback
import com.lanlatix.alrivio.module.couple.CoupleModule
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.module.room.data.MicKickReason
import com.lanlatix.alrivio.module.room.data.JaldeVikInfo
import com.lanlatix.alrivio.module.room.data.JaldeVikOpResult
import com.lanlatix.alrivio.module.room.sdk.data.MicIndex
import com.lanlatix.alrivio.room.sdk.service.getRoomService
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch

internal class CoupleOnMicManager : BaseFrame<BaseView>(), CoupleOnMicChecker, MicListener, RoomEventListener {

    private var coupleInfo: CpAndFriendInfo? = null

    companion object {
        private const val DELAY_MS = 60_000L
    }

    @Volatile
    private var micSeats: Map<Int, JaldeVikInfo>? = null

    // Upper bound of mic-on time already covered by the checks; advances by DELAY_MS each round.
    @Volatile
    private var checkTs = 0L

    private val seatController: JaldeVikController<MicListener> by lazy {
        getRoomService().micController
    }

    /**
     * Created once and reused, so stopCheck removes the same instance that was posted.
     */
    private var checkRunnable: Runnable? = null
    /**
     * Stops overlapping startCheck runs; it is cleared on every exit path.
     */
    private var checking = AtomicBoolean(false)
    /**
     * Allows only one pending delayed check at a time; resetAndSchedule and stopCheck clear it.
     */
    private var checkScheduled = AtomicBoolean(false)

    init {
        RoomModule.addRoomListener(this)
    }

    override fun onRoomLeave(roomId: Long) {
        super.onRoomLeave(roomId)
        // With the seat listener removed, startCheck must run again before checks can resume.
        seatController.removeListener(this)
        stopCheck()
    }

    override fun onMicSeatsInfoChanged(micSeatsInfo: Map<Int, JaldeVikInfo>) {
        launch {
            micSeats = micSeatsInfo
            // A seat uid of 0 marks an empty seat, so it is dropped.
            val micUid = micSeatsInfo.values.map { it.micUid }.filter { it != 0L }
            if (micUid.contains(ProfileModule.getSelfUserId())) {
                // Repeated seat updates while seated add no extra posts, because checkScheduled is
                // already set.
                scheduleCheckDelayed()
            } else {
                stopCheck()
            }
        }
    }

    override fun onMicIndexChanged(micIndex: MicIndex) {

    }

    override fun onMicResult(result: JaldeVikOpResult) {

    }

    override fun onMicKicked(reason: MicKickReason?) {

    }

    override fun startCheck() {
        launch {
            // A second call made while one is still running returns at once.
            if (!checking.compareAndSet(false, true)) return@launch
            if (coupleInfo == null) {
                val userId = ProfileModule.getSelfUserId()
                // A failed fetch leaves coupleInfo null, so the next startCheck asks again.
                when (val resp = CoupleModule.fetchCoupleInfo(userId)) {
                    is Resource.Success -> {
                        coupleInfo = resp.data
                    }
                    else -> {}
                }
            }
            val coupleIds = CoupleModule.fetchCoupleUids()
            // With no partners the seat listener is not added, so this path never schedules
            // checks.
            if (coupleIds.isEmpty()) {
                checking.set(false)
                return@launch
            }
            seatController.addListener(this@CoupleOnMicManager)
            checking.set(false)
        }
    }

    private fun checkIntimacyOnMicDuration() {
        launch {
            // Reposting before anything else keeps the cycle running every DELAY_MS, even when
            // this run returns early.
            resetAndSchedule()
            val seat = micSeats ?: return@launch
            if (seat.isEmpty()) {
                return@launch
            }
            val seats = seat.filterValues { it.micUid != 0L }.values
            val selfUid = ProfileModule.getSelfUserId()
            val selfSeat = seats.firstOrNull { it.micUid == selfUid }
            val selfOnMicTs = selfSeat?.micOnTs ?: 0L
            if (selfSeat == null) {
                stopCheck()
                return@launch
            }
            // A checkTs of 0 marks a fresh cycle, which starts from the user's own micOnTs.
            if (checkTs <= 0) {
                checkTs = selfOnMicTs
            }
            val coupleIds = CoupleModule.fetchCoupleUids()
            val intimacyIds = seats.filter { coupleIds.contains(it.micUid) }
            if (intimacyIds.isEmpty()) {
                return@launch
            }
            // Example: self goes on mic at 1000, so checkTs is 1000. A partner with micOnTs 900
            // qualifies and one with 50000 does not. checkTs then becomes 61000, so the later
            // partner qualifies on the next round.
            val updateIds = intimacyIds.filter { it.micOnTs <= checkTs }.map { it.micUid }
            checkTs += DELAY_MS
            if (updateIds.isEmpty()) {
                return@launch
            }
            // Retry the report up to 4 times until it succeeds.
            repeat(4) {
                // If all four attempts fail, these ids are not carried over; the next round builds
                // its own list.
                val ret = CoupleModule.queryCoupleStatus(updateIds, 60)
                if (ret is Resource.Success) {
                    return@launch
                }
            }
        }
    }

    private fun scheduleCheckDelayed() {
        if (!checkScheduled.compareAndSet(false, true)) return
        if (checkRunnable == null) {
            checkRunnable = Runnable {
                checkIntimacyOnMicDuration()
            }
        }
        checkRunnable?.let { postDelayed(it, DELAY_MS) }
    }

    /**
     * The flag must be cleared first, or scheduleCheckDelayed would refuse the repost.
     */
    private fun resetAndSchedule() {
        checkScheduled.set(false)
        scheduleCheckDelayed()
    }

    private fun stopCheck() {
        // Zeroing checkTs makes the next cycle restart from the user's new micOnTs.
        checkTs = 0
        checkRunnable?.let { removeCallback(it) }
        checking.set(false)
        checkScheduled.set(false)
    }
}
