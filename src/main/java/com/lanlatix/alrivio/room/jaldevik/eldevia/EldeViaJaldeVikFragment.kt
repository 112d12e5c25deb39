package com.lanlatix.alrivio.room.jaldevik.eldevia

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.lanlatix.alrivio.module.room.data.RoomMicMode
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.jaldevik.BaseJaldeVikFragment
import com.lanlatix.alrivio.room.jaldevik.viewmodel.RoomSeatViewModel

/**
 * The mic grab room's seat area: it holds the mic grab seats template (EldeViaDefaultSeatsTemplate),
 * the one seat layout of that room.
 */
class EldeViaJaldeVikFragment : BaseJaldeVikFragment(R.layout.fragment_mic_grab_mic_seat) {

    private val roomSeatViewModel by viewModels<RoomSeatViewModel>(ownerProducer = { requireActivity() })

    /**
     * The mic grab room has one seat layout. Another mode is another room: it goes to the room
     * (RoomActivity switches the room page on it). Laying the seats out afresh gave a new template
     * that the held mode sent here again, without end.
     */
    override fun switchMicMode(mode: RoomMicMode, layout: RoomMicMode) {
        if (mode != RoomMicMode.ROOM_MIC_MIC_GRAB_ROOM) roomSeatViewModel.setMicMode(mode)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showSeatsTemplate()
    }

    private fun showSeatsTemplate() {
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container_seats, EldeViaDefaultSeatsTemplate())
            .commit()
    }
}
