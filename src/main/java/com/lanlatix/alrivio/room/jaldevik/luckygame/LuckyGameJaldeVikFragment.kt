/*
 * Hosts the lucky-game seats template as a child fragment, created each time the view is created.
 * It shares the activity-scoped RoomSeatViewModel to check whether a user is on the mic. It then
 * asks the template for that user's seat view.
 */
package com.lanlatix.alrivio.room.jaldevik.luckygame

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.module.room.data.RoomMicMode
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory

class LuckyGameJaldeVikFragment : BaseFragment(R.layout.fragment_lucky_game_mic_seat) {

    /**
     * Scoped to the activity, so other fragments of the same activity share this seat state.
     */
    private val roomSeatViewModel: RoomSeatViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { ViewModelFactory() }
    )

    private var currentSeatsTemplate: LuckyGameRoomSeatsTemplate? = null

    fun getSeatViewIfVisible(uid: Long): View? {
        // Returns null while a template exists but has no view yet, or its view is gone. With no
        // template at all, the safe calls below also yield null.
        if (currentSeatsTemplate != null && currentSeatsTemplate?.view == null) return null
        return if (roomSeatViewModel.isUserOnMic(uid)) {
            // If the template has no visible seat for an on-mic user, its online-user view is
            // returned instead.
            currentSeatsTemplate?.getSeatViewIfVisible(uid) ?: currentSeatsTemplate?.roomOnlineUserView
        } else null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        switchToDefaultSeatsTemplate()

    }

    private fun switchToDefaultSeatsTemplate() {
        val seatsTemplate = LuckyGameRoomSeatsTemplate()
        currentSeatsTemplate = seatsTemplate
        // Replace swaps out any earlier template in the container rather than stacking another.
        // The commit runs asynchronously.
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container_seats, seatsTemplate)
            .commit()
    }

    fun switchMicMode(mode: RoomMicMode, layout: RoomMicMode) {
        // ROOM_MIC_LUCKY_GAME_ROOM is ignored; only other modes reach the view model.
        if (mode != RoomMicMode.ROOM_MIC_LUCKY_GAME_ROOM) {
            roomSeatViewModel.setMicMode(mode)
        }
    }

    companion object {
        private const val TAG = "EldeViaJaldeVikFragment"
    }
}
