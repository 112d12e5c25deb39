/*
 * Shows a centred dialog where the user types another user's ID and sends it along with their own
 * user ID through SupporterWhatsAppViewModel, closing on success and showing a toast on success or
 * failure. The title, text and notify data are public fields that Router.inject can fill in
 * onCreate, and initViews reads them afterwards. When notify data is set, initViews also reports
 * the message as read through the anchor view model. A text watcher keeps the confirm button
 * enabled only while the input is non-empty.
 */
package com.lanlatix.alrivio.operation.supersupporter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.viewModels
import com.lanlatix.frame.mvvm.view.viewBindings
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import app.ui.binding.InputDialogBinding as DialogSupporterWhatsappBinding
import com.lanlatix.alrivio.module.anchor.AnchorModule
import com.lanlatix.alrivio.module.anchor.data.AnchorMessageReplyCode
import com.lanlatix.alrivio.module.operation.supersupporter.data.SupporterMessageNotifyData
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.operation.supersupporter.viewmodel.SupporterWhatsAppViewModel
import app.toast2.Toaster
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.fastLazy
import app.view.ResourceUtils

class SupporterWhatsAppDialog : BaseDialogFragment(R.layout.dialog_supporter_whatsapp) {

    private val binding by viewBindings(DialogSupporterWhatsappBinding::bind)
    private val supporterWhatsAppViewModel by viewModels<SupporterWhatsAppViewModel>()
    var dialogTitle: String? = null
    var dialogText: String? = null
    var supporterMessageNotifyData: SupporterMessageNotifyData? = null
    private val anchorViewModel by fastLazy { AnchorModule.createAnchorViewModel(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the view exists, so the title, text and notify data are set before initViews
        // reads them.
        Router.inject(this)
    }

    override fun initViews() {
        super.initViews()
        binding.otherIdInput.addTextChangedListener(ConfirmTextWatcher(this))
        binding.closeImage.setOnClickListener {
            dismiss()
        }
        binding.confirmButton.setOnClickListener {
            onConfirmClick()
        }
        // A null or empty title falls back to the default resource string; the content text below
        // follows the same rule.
        if (dialogTitle?.isNotEmpty() == true) {
            binding.titleText.text = dialogTitle
        } else {
            binding.titleText.text = ResourceUtils.getString(R.string.operation_supporter_whatsapp_title)
        }
        if (dialogText?.isNotEmpty() == true) {
            binding.contentText.text = dialogText
        } else {
            binding.contentText.text = ResourceUtils.getString(R.string.operation_supporter_whatsapp_content)
        }
        // This runs each time initViews runs, so a recreated view sends the read reply again.
        supporterMessageNotifyData?.let {
            replyAnchorMessage(it, AnchorMessageReplyCode.REPLY_READ)
        }
    }

    private fun onConfirmClick() {
        val userId = binding.otherIdInput.text.toString()
        // A new LiveData is observed on each click, tied to the view lifecycle so it stops when
        // the view is destroyed; other Resource states, such as loading, are ignored.
        supporterWhatsAppViewModel.sendWhatsApp(ProfileModule.getSelfUserId(), userId).observe(viewLifecycleOwner) {
            if (it is Resource.Success) {
                Toaster.toastText(ResourceUtils.getString(R.string.operation_supporter_whatsapp_send_success))
                dismiss()
            } else if (it is Resource.Failure) {
                Toaster.toastIfFailed(it)
            }
        }
    }

    private fun replyAnchorMessage(data: SupporterMessageNotifyData, replyCode: AnchorMessageReplyCode) {
        // The view model itself may be null, and then nothing is sent.
        anchorViewModel?.replyAnchorMessage(data.messageId, data.messageType, replyCode)
    }

    internal fun updateConfirmBtnStatus() {
        val userId = binding.otherIdInput.text.toString()
        // Only checks that the text is non-empty, so a single space still enables the button.
        binding.confirmButton.isEnabled = userId.length > 0
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Fixed width of 303 dp converted to pixels, with height wrapping the content.
        window.setLayout(ScreenUtils.dp2px(303F), WindowManager.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val params = window.attributes
        params.gravity = Gravity.CENTER
        // Dims the screen behind the dialog to 70 percent.
        params.dimAmount = 0.7f
        window.attributes = params

        // Only touches outside are blocked; the close image and back handling are unchanged here.
        dialog?.setCanceledOnTouchOutside(false)
    }

    // Callbacks other than afterTextChanged go to a proxy that does nothing.
    class ConfirmTextWatcher(
        private val dialog: SupporterWhatsAppDialog
    ) : TextWatcher by Proxy.newProxyInstance(
        TextWatcher::class.java.classLoader,
        arrayOf(TextWatcher::class.java),
        InvocationHandler { _, _, _ -> Unit }
    ) as TextWatcher {

        // This is the only callback that does anything: it recomputes the button state from the
        // whole current text.
        override fun afterTextChanged(s: Editable) {
            dialog.updateConfirmBtnStatus()
        }
    }
}
