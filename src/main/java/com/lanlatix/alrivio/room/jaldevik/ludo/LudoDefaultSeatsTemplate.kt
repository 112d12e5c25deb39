/*
 * Supplies the ludo room's seat layout by inflating its seat template and mapping the owner seat
 * and seats one to seven to their views in the binding. Mode switches reported to it are passed up
 * to the hosting BaseJaldeVikFragment, except the ludo mode it already shows.
 */
package com.lanlatix.alrivio.room.jaldevik.ludo

import androidx.fragment.app.viewModels
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.module.room.data.RoomMicMode
import com.lanlatix.alrivio.module.room.sdk.data.MicIndex
import com.lanlatix.alrivio.room.R
import app.room.binding.LudoMicSeatsBinding as FragmentLudoSeatsTemplateDefaultBinding
import com.lanlatix.alrivio.room.jaldevik.BaseJaldeVikFragment
import com.lanlatix.alrivio.room.jaldevik.BaseSeatsTemplate
import com.lanlatix.alrivio.room.jaldevik.defaults.DefaultSeatView
import com.lanlatix.alrivio.room.jaldevik.viewmodel.RoomSeatViewModel

class LudoDefaultSeatsTemplate : BaseSeatsTemplate<DefaultSeatView, RoomSeatViewModel>(
    R.layout.fragment_ludo_seats_template_default
) {

    companion object {
        private const val TAG = "LudoDefaultSeatsTemplate"
    }

    /**
     * Binds to the view inflated from the constructor's layout, so the seat views exist only while
     * this fragment's view does.
     */
    private val binding by viewBinding(FragmentLudoSeatsTemplateDefaultBinding::bind)

    /**
     * Scoped to this fragment with the default factory, so it is a separate instance from the
     * activity-scoped RoomSeatViewModel that LudoJaldeVikFragment builds with ViewModelFactory.
     */
    override val viewModel by viewModels<RoomSeatViewModel>()

    /**
     * Registers eight seats, the owner seat plus MIC_1 to MIC_7, each paired with the binding view
     * of the same position.
     */
    override fun bindSeatViews() {
        setSeatView(MicIndex.OWNER, binding.micOwner)
        setSeatView(MicIndex.MIC_1, binding.mic1)
        setSeatView(MicIndex.MIC_2, binding.mic2)
        setSeatView(MicIndex.MIC_3, binding.mic3)
        setSeatView(MicIndex.MIC_4, binding.mic4)
        setSeatView(MicIndex.MIC_5, binding.mic5)
        setSeatView(MicIndex.MIC_6, binding.mic6)
        setSeatView(MicIndex.MIC_7, binding.mic7)
    }

    override fun openSuperMic(isHost: Boolean, isOpen: Boolean) {
    }

    override fun switchMicMode(mode: RoomMicMode, layout: RoomMicMode) {
        // This template already shows ludo mode, so only other modes go to the parent. If the
        // parent is not a BaseJaldeVikFragment, nothing is forwarded.
        if (mode != RoomMicMode.ROOM_MIC_LUDO_ROOM) {
            (parentFragment as? BaseJaldeVikFragment)?.switchMicMode(mode, layout)
        }
    }

}
