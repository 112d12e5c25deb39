/*
 * Keeps the rolling gift-introduction switcher in step with the shared gift view model. Both
 * observers call refreshInstruction, which reads the current page type and selected gift. Because
 * it reads current values, the order in which the two LiveData sources emit does not matter. A
 * gift with an empty instruction is treated the same as having no gift: rolling stops and the view
 * becomes INVISIBLE, so it keeps its space.
 */
package com.lanlatix.alrivio.room.gift.header

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.alrivio.commonui.CommonViewComponent
import com.lanlatix.alrivio.module.gift.GiftModule
import com.lanlatix.alrivio.module.gift.data.GiftPageType
import com.lanlatix.alrivio.room.gift.view.AutoRollGiftIntroSwitcher

internal class GiftInstructionViewComp(
    lifecycleOwner: LifecycleOwner,
    private val giftInstructionRollVs: AutoRollGiftIntroSwitcher
) : CommonViewComponent(lifecycleOwner) {

    /**
     * Lazy, so the view model is looked up on first use, once requireActivity can succeed. A null
     * result leaves both observers unregistered.
     */
    private val giftViewModel by lazy { GiftModule.getViewModel(requireActivity()) }

    override fun observeViewModel() {
        giftViewModel?.selectedGift?.observe(lifecycleOwner) {
            refreshInstruction()
        }

        giftViewModel?.giftPageType?.observe(viewLifecycleOwner) {
            refreshInstruction()
        }
    }

    private fun refreshInstruction() {
        val pageType = giftViewModel?.giftPageType?.value
        // Backpack gifts never show an instruction
        val gift = if (pageType == GiftPageType.BACKPACK) {
            null
        } else {
            giftViewModel?.selectedGift?.value
        }
        if (gift != null && gift.instruction.isNotEmpty()) {
            giftInstructionRollVs.visibility = View.VISIBLE
            giftInstructionRollVs.setGiftIntro(gift.instruction)
            giftInstructionRollVs.startRolling()
        } else {
            // Rolling is stopped before hiding, so the switcher does not keep animating while it
            // is not visible.
            giftInstructionRollVs.stopRolling()
            giftInstructionRollVs.visibility = View.INVISIBLE
        }
    }
}
