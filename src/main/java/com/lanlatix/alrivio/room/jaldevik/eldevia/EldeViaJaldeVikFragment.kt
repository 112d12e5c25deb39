package com.lanlatix.alrivio.room.jaldevik.eldevia

import android.os.Bundle
import android.view.View
import com.lanlatix.alrivio.module.room.data.RoomMicMode
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.jaldevik.BaseJaldeVikFragment

/**
 * The mic grab room's seat area: it holds the mic grab seats template (EldeViaDefaultSeatsTemplate),
 * the one seat layout of that room.
 */
class EldeViaJaldeVikFragment : BaseJaldeVikFragment(R.layout.fragment_mic_grab_mic_seat) {

    /** The mic grab room has one seat layout: a new mode lays its seats out afresh. */
    override fun switchMicMode(oldMode: RoomMicMode, newMode: RoomMicMode) {
        if (isAdded) showSeatsTemplate()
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
