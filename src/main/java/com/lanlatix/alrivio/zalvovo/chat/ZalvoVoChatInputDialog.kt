package com.lanlatix.alrivio.zalvovo.chat

import androidx.fragment.app.activityViewModels
import app.toast2.toastIfFailed
import app.ui.binding.ChatInputBinding
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.widget.KeyboardBottomDialogFragment
import com.lanlatix.alrivio.zalvovo.chat.viewmodel.ZalvoVoChatMessageViewModel
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.mvvm.view.viewBinding
import sound.setSoundClickListener

/**
 * The text input of a game's chat panel (portrait and landscape): the typed text goes to the game
 * room through the page's chat view model; once sent, the dialog closes.
 */
class ZalvoVoChatInputDialog : KeyboardBottomDialogFragment(R.layout.dialog_zalvovo_chat_input) {

    private val binding by viewBinding(ChatInputBinding::bind)

    private val chatMessageViewModel by activityViewModels<ZalvoVoChatMessageViewModel>()

    override fun initViews() {
        super.initViews()
        binding.etInput.requestFocus()
        binding.btnSend.setSoundClickListener {
            val text = binding.etInput.text?.toString()?.trim().orEmpty()
            if (text.isEmpty()) return@setSoundClickListener
            chatMessageViewModel.sendText(text).observe(viewLifecycleOwner) {
                if (it is Resource.Success) dismissAllowingStateLoss() else it.toastIfFailed()
            }
        }
    }
}
