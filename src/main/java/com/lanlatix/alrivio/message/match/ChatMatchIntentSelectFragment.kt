/*
 * Bottom dialog that shows the same match intent panel in HALF mode. The panel goes inside the
 * layout's content view, and the component fills it once initComponents runs.
 */
package com.lanlatix.alrivio.message.match

import android.view.Window
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.message.R
import com.lanlatix.alrivio.message.match.component.ChatMatchIntentSelectComp
import message.binding.MessageContentBinding

class ChatMatchIntentSelectFragment : BottomDialogFragment(R.layout.fragment_chat_match_intent_select) {

    override val canceledOnTouchOutside: Boolean = false

    init {
        // Back presses and outside taps cannot close this dialog; only the panel's close or match
        // button dismisses it.
        isCancelable = false
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Zero dim keeps the screen behind the dialog at full brightness.
        window.setDimAmount(0f)
    }

    private val binding by viewBinding(MessageContentBinding::bind)

    override fun initComponents() {
        super.initComponents()
        ChatMatchIntentSelectComp(this, binding.content, ChatMatchIntentSelectComp.From.HALF).create()
    }
}
