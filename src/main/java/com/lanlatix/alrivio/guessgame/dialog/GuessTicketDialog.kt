/*
 * Bottom sheet that shows the user's ticket count for creating a guess game, taken from the
 * activity-scoped GuessCreateViewModel. It also shows a message line whose text and visibility
 * follow the todayEnergy and remainingTime values. The learn-more link opens the VIP web page full
 * screen and closes the sheet. Both observers write the same message view, so whichever update
 * arrives last decides its text.
 */
package com.lanlatix.alrivio.guessgame.dialog

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.TextUtil
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.guessgame.R
import com.lanlatix.alrivio.guessgame.viewmodel.GuessCreateViewModel
import guessgame.binding.TicketVipBinding as DialogGuessTicketBinding
import app.view.ResourceUtils
import sound.setSoundClickListener
import app.webconfig.WebUrlConfig

class GuessTicketDialog : BottomDialogFragment(R.layout.guessgame_ticket_vip) {

    private val binding by viewBinding { DialogGuessTicketBinding.bind(it) }

    /**
     * activityViewModels shares this instance with the host activity and with other fragments that
     * request it the same way.
     */
    private val guessCreateViewModel: GuessCreateViewModel by activityViewModels()

    override fun initViews() {
        super.initViews()
        binding.learnMoreTv.setSoundClickListener {
            activity?.let {
                Router.build(it, "/web/full_screen")
                    .withParam("extra_url", WebUrlConfig.vipUrl)
                    .navigate()
            }
            // The sheet closes even when there is no activity to navigate from.
            dismiss()
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        guessCreateViewModel.todayEnergy.observe(viewLifecycleOwner) {
            // A null energy value is shown as 0.
            val energy = it?.energy ?: 0
            binding.ticketCountTv.text = energy.toString()
            if (energy == 0) {
                binding.ticketMsgTv.text = TextUtil.fromHtml(ResourceUtils.getString(R.string.guess_create_ticket_hint_zero))
            } else {
                binding.ticketMsgTv.text = ResourceUtils.getString(R.string.guess_create_ticket_hint_normal, it.energy)
            }
            // The daily-limit text overrides the energy hint set just above. With a recovery
            // countdown the energy hint stays visible until remainingTime replaces it. Otherwise
            // the message is hidden.
            if (it.todayLimit) {
                binding.ticketMsgTv.visible()
                binding.ticketMsgTv.text = ResourceUtils.getString(R.string.guess_create_today_limit_dialog)
            } else if (it.nextAddCountdownSec > 0) {
                // 有恢复倒计时
                binding.ticketMsgTv.visible()
            } else {
                binding.ticketMsgTv.gone()
            }
        }
        guessCreateViewModel.remainingTime.observe(viewLifecycleOwner) {
            // Each remainingTime change replaces the message with the formatted recovery
            // countdown.
            binding.ticketMsgTv.text = TextUtil.fromHtml(ResourceUtils.getString(R.string.guess_create_recover_stamina, TimeUtils.formatDuration(it!!)))
        }
    }

    companion object {
        /**
         * Attaches an empty arguments bundle, so the sheet needs no launch parameters.
         */
        fun newInstance(): GuessTicketDialog {
            val bundle = Bundle()
            val fragment = GuessTicketDialog()
            fragment.arguments = bundle
            return fragment
        }
    }
}
