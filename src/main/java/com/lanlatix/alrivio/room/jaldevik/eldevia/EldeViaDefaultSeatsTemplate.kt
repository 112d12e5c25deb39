/*
 * Lays out six seats for mic grab mode, stops a user from taking a seat while already on one or
 * without audio permission, and draws each seat's game status, rank and scale. Seat maps from the
 * shared seat view model are passed on to EldeViaModule. Changes to the game's per-seat info map
 * and to its status each recompute an EldeViaSeatStatus for every affected seat through
 * EldeViaSeatStatus.getStatusBy. updateEldeViaBy then applies that status to the seat view. Both
 * recomputations read the current grab settings from the same lazily fetched game view model.
 */
package com.lanlatix.alrivio.room.jaldevik.eldevia

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.module.eldevia.EldeViaModule
import com.lanlatix.alrivio.module.eldevia.data.EldeViaGameStatus
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.room.data.JaldeVikInfo
import com.lanlatix.alrivio.module.room.data.RoomMicMode
import com.lanlatix.alrivio.module.room.data.UserMicGameInfo
import com.lanlatix.alrivio.module.room.sdk.data.MicIndex
import com.lanlatix.alrivio.permission.PermissionUtils
import com.lanlatix.alrivio.room.R
import app.room.binding.EldeViaSeatsBinding as FragmentEldeViaSeatsTemplateDefaultBinding
import com.lanlatix.alrivio.room.jaldevik.BaseJaldeVikFragment
import com.lanlatix.alrivio.room.jaldevik.BaseSeatsTemplate
import com.lanlatix.alrivio.room.jaldevik.decor.eldevia.EldeViaSeatStatus
import com.lanlatix.alrivio.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.frame.base.createLazy
import app.view.ResourceUtils
import app.toast2.Toaster

class EldeViaDefaultSeatsTemplate :
    BaseSeatsTemplate<EldeViaSeatView, RoomSeatViewModel>(R.layout.fragment_mic_grab_seats_template_default) {

    /**
     * Scoped to the activity, so any fragment that requests RoomSeatViewModel with the activity as
     * owner reads and writes the same seat state.
     */
    override val viewModel by viewModels<RoomSeatViewModel>(ownerProducer = { requireActivity() })
    private val binding by viewBinding(FragmentEldeViaSeatsTemplateDefaultBinding::bind)

    /**
     * getEldeViaViewModel may return null. Every use goes through a safe call, so a null result
     * silently skips all game-driven seat updates.
     */
    private val eldeViaViewModel by createLazy {
        EldeViaModule.getEldeViaViewModel(requireActivity())
    }

    /**
     * getSeatView lookups in the observers below only find seats registered here. A seat left out
     * of this list never gets a game status.
     */
    override fun bindSeatViews() {
        setSeatView(MicIndex.MIC_1, binding.mic1)
        setSeatView(MicIndex.MIC_2, binding.mic2)
        setSeatView(MicIndex.MIC_3, binding.mic3)
        setSeatView(MicIndex.MIC_4, binding.mic4)
        setSeatView(MicIndex.MIC_5, binding.mic5)
        setSeatView(MicIndex.MIC_6, binding.mic6)
    }

    override fun openSuperMic(open: Boolean, isInverse : Boolean) {
        // in mic grab mode can not open super mic
    }

    /**
     * The checks run in a fixed order: seat switch first, then activity, then permission. If the
     * user is already on a mic, they get a toast and no permission prompt, and doMicOn is never
     * called. If permission is denied, a dialog offering app settings is shown instead, and
     * doMicOn is not called either.
     */
    override fun checkBeforeMicOn(doMicOn : ()->Unit) {
        val selfUserId = ProfileModule.instance.getSelfUserId()
        val isRanked = viewModel.isUserOnMic(selfUserId)
        if (isRanked) {
            Toaster.toastResource(R.string.room_mic_grab_can_not_switch_seat)
            return
        }
        // The activity is null once the fragment is detached; in that case the request is dropped
        // without feedback.
        val activity = activity ?: return
        val hasPermission = PermissionUtils.hasPermissions(activity, "android.permission.RECORD_AUDIO")
        if (hasPermission) {
            doMicOn.invoke()
        } else {
            PermissionUtils.request(activity)
                .permission("android.permission.RECORD_AUDIO")
                .callback { allGranted ->
                    if (allGranted) {
                        doMicOn.invoke()
                    } else {
                        CommonDialog.CommonDialogBuilder()
                            .message(ResourceUtils.getString(R.string.room_mic_grab_must_grant_permission_tips))
                            .onPositive {
                                PermissionUtils.openAppSettings(activity)
                            }
                            .positiveText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_open))
                            .cancelable(true)
                            .canceledOnTouchOutside(true)
                            .build()
                            .show(activity.supportFragmentManager, "MIC_GRAB_RECORD_AUDIO_PERMISSION")
                    }
                }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Every new seat map goes to EldeViaModule.updateMicSeats; this fragment draws nothing
        // from it.
        viewModel.micSeatsInfo.observe(viewLifecycleOwner, JaldeVikInfoObserver())
        // When getEldeViaViewModel returns null, no game info or status is observed.
        eldeViaViewModel?.getUserGameInfoMapLiveData()?.observe(viewLifecycleOwner, eldeViaSeatInfoObserver)
        eldeViaViewModel?.getGameStatusLiveData()?.observe(viewLifecycleOwner, eldeViaStatusObserver)
    }

    /**
     * Only seats present in the map are updated, and keys with no bound seat view are skipped. The
     * game status used here is the one currently held by the game view model.
     */
    private val eldeViaSeatInfoObserver = Observer<Map<Int, UserMicGameInfo>?> { gameInfoMap ->
        gameInfoMap?.forEach { entry ->
            val index = entry.key
            val view = getSeatView(index) ?: return@forEach
            val status = EldeViaSeatStatus.getStatusBy(eldeViaViewModel?.getGameStatus(), eldeViaViewModel?.getGrabSettings(), entry.value)
            updateEldeViaBy(view, index, status, entry.value.rank)
        }
    }
    /**
     * When the game status changes, every seat is redrawn using the status just delivered, not the
     * stored one.
     */
    private val eldeViaStatusObserver = Observer<EldeViaGameStatus?> { gameStatus ->
        val infoMap = eldeViaViewModel?.getUserGameInfoMap()
        if (!infoMap.isNullOrEmpty()) {
            infoMap.forEach { entry ->
                val index = entry.key
                val view = getSeatView(index) ?: return@forEach
                val status = EldeViaSeatStatus.getStatusBy(gameStatus, eldeViaViewModel?.getGrabSettings(), entry.value)
                updateEldeViaBy(view, index, status, entry.value.rank)
            }
        } else {
            // without game info, empty seats show no status and taken seats the game's status
            val status = EldeViaSeatStatus.getStatusBy(gameStatus, eldeViaViewModel?.getGrabSettings(), null)
            // In the fallback branch, an empty seat gets NONE, and an occupied seat gets the
            // status computed with no per-user info. Rank is cleared on both.
            MIC_INDEX_LIST.forEach { index ->
                if (viewModel.getJaldeVik(index).isSeatEmpty()) {
                    getSeatView(index)?.apply {
                        updateEldeViaBy(this, index.index, EldeViaSeatStatus.NONE, null)
                    }
                } else {
                    getSeatView(index)?.apply {
                        updateEldeViaBy(this, index.index, status, null)
                    }
                }
            }
        }
    }

    /**
     * The OUT status is the only one that makes bindMic receive true.
     */
    private fun updateEldeViaBy(view: EldeViaSeatView, micIndex: Int, status: EldeViaSeatStatus, rank: Long?) {
        view.setStatus(status)
        scaleSeat(view, status)
        view.setRank(rank)
        view.bindMic(micIndex, status == EldeViaSeatStatus.OUT)

    }

    /**
     * For example, SINGING targets 1.33 and every other status returns to 1. The pivot at
     * bottom-centre makes the seat grow upward and stay horizontally centred. The early return
     * avoids restarting the 300 ms animation when the view already sits at the target scale.
     */
    private fun scaleSeat(view: EldeViaSeatView, status: EldeViaSeatStatus) {
        val targetScale = when(status) {
            EldeViaSeatStatus.SINGING -> 1.33f
            else -> 1f
        }
        if (view.scaleX == targetScale && view.scaleY == targetScale) return
        view.pivotX = view.width / 2F
        view.pivotY = view.height.toFloat()
        view.animate().scaleX(targetScale).scaleY(targetScale).setDuration(300).start()
    }

    override fun switchMicMode(mode: RoomMicMode, layout: RoomMicMode) {
        // Mic grab mode is this template's own mode. Any other mode is handed to the parent, and
        // nothing happens outside a BaseJaldeVikFragment.
        if (mode == RoomMicMode.ROOM_MIC_MIC_GRAB_ROOM) return
        val parent = parentFragment as? BaseJaldeVikFragment ?: return
        parent.switchMicMode(mode, layout)
    }

    /**
     * A nested class with no reference to the fragment. Each call to observeViewModel registers a
     * new instance.
     */
    class JaldeVikInfoObserver : Observer<Map<Int, JaldeVikInfo>> {
        override fun onChanged(value: Map<Int, JaldeVikInfo>) {
            EldeViaModule.updateMicSeats(value)
        }
    }

    companion object {

        private val TAG = "EldeViaDefaultSeatsTemplate"
        /**
         * Same order as bindSeatViews. Used only when the game info map is null or empty.
         */
        private val MIC_INDEX_LIST = listOf(MicIndex.MIC_1, MicIndex.MIC_2, MicIndex.MIC_3, MicIndex.MIC_4, MicIndex.MIC_5, MicIndex.MIC_6)
    }

}
