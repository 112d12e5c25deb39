/*
 * Hosts the ludo room's mic seats by placing a LudoDefaultSeatsTemplate into the seats container
 * as a child fragment once its view is created. It also holds an activity-scoped RoomSeatViewModel
 * built by ViewModelFactory.
 */
package com.lanlatix.alrivio.room.jaldevik.ludo

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.lanlatix.alrivio.module.room.data.RoomMicMode
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.jaldevik.BaseJaldeVikFragment
import com.lanlatix.alrivio.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory

class LudoJaldeVikFragment : BaseJaldeVikFragment(R.layout.fragment_ludo_mic_seat) {

    companion object {
        private const val TAG = "LudoJaldeVikFragment"
    }

    private val roomSeatViewModel by viewModels<RoomSeatViewModel>(ownerProducer = { requireActivity() }, factoryProducer = { ViewModelFactory() })

    /**
     * replace removes any template already in the container, so repeated calls leave one; commit
     * is asynchronous, so the child appears later.
     */
    private fun switchToDefaultSeatsTemplate() {
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container_seats, LudoDefaultSeatsTemplate())
            .commit()
    }

    override fun switchMicMode(mode: RoomMicMode, layout: RoomMicMode) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so the layout holding the seats container is already inflated.
        switchToDefaultSeatsTemplate()
    }
}
