/*
 * Asks the seat view model to turn the selected member's mic off, then observes the result and
 * closes the fragment on success.
 */
package com.lanlatix.alrivio.room.member

import com.lanlatix.alrivio.module.room.data.MicOperate

internal class MicOffAction(private val fragment: RoomMemberInfoFragment) : () -> Unit {
    override fun invoke() {
        val result = fragment.seatViewModel.seatOperate(MicOperate.MIC_OFF, fragment.getOpMicIndex(), fragment.getOpUid())
        result.observe(fragment.viewLifecycleOwner, ObserverFunctionAdapter(MicOffResultHandler(fragment)))
    }
}
