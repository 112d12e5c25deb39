/*
 * Shows a bottom dialog in which the user types an email body and sends it through EmailViewModel,
 * using sender credentials, a subject, a description and a file path held in public fields.
 * EmailTextWatcher enables the send button only while the body has non-blank text. Pressing send
 * shows a progress dialog and observes the result the view model returns. Each result is toasted,
 * and the fragment closes only on success.
 */
package com.lanlatix.alrivio.email

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.viewModels
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.widget.KeyboardBottomDialogFragment
import com.lanlatix.frame.commonui.widget.ProgressDialog
import email.ui.EmailInputBinding as FragmentSendEmailBinding
import app.toast2.toastResult
import app.view.ResourceUtils
import com.lanlatix.frame.base.Resource
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

class SendEmailFragment : KeyboardBottomDialogFragment(R.layout.fragment_send_email) {

    /**
     * These fields default to empty strings but accept null. A null sender or password makes
     * sendEmail return without showing anything.
     */
    var senderEmail : String? = ""

    var senderPassword : String? = ""

    var subject : String? = ""

    var description: String? = ""

    var filePath: String? = ""

    private val binding: FragmentSendEmailBinding by viewBinding(FragmentSendEmailBinding::bind)

    private val emailViewModel by viewModels<EmailViewModel>()
    override val fgTag: String = TAG

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }


    override fun onResume() {
        super.onResume()
        binding.editText.requestFocus()
    }

    override fun initViews() {
        super.initViews()
        binding.description.text = description
        binding.editText.addTextChangedListener(EmailTextWatcher(this))
        binding.sendBtn.setOnClickListener {
            sendEmail()
        }
    }

    private fun sendEmail() {
        // Only null aborts here; an empty sender or password still goes on to the send.
        val sender = senderEmail ?: return
        val password = senderPassword ?: return
        val dialog = ProgressDialog.Builder().message(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_sending)).build()
        dialog.show(childFragmentManager, "ProgressDialog")
        // The body is trimmed, so surrounding spaces and newlines are not sent.
        val emailContent = binding.editText.text.toString().trim()
        // The default subject applies when the subject is null or empty.
        val emailSubject = subject.takeUnless { it.isNullOrEmpty() } ?: ResourceUtils.getString(R.string.email_default_subject)
        // The description falls back to its default the same way the subject does. filePath is
        // passed on as it is, even when null or empty.
        emailViewModel.sendEmail(
            sender,
            password,
            emailContent,
            emailSubject,
            description.takeUnless { it.isNullOrEmpty() } ?: ResourceUtils.getString(R.string.email_default_description),
            filePath
        ).observe(viewLifecycleOwner) {
            // Any emitted value closes the progress dialog. On a non-success result the fragment
            // stays open, so the user can edit the text and send again.
            dialog.dismiss()
            it.toastResult()
            if(it is Resource.Success) {
                dismiss()
            }
        }
    }

    // Only afterTextChanged is handled; the other callbacks go to a proxy that does nothing.
    class EmailTextWatcher(private val fragment: SendEmailFragment) : TextWatcher by (Proxy.newProxyInstance(
        TextWatcher::class.java.classLoader,
        arrayOf(TextWatcher::class.java),
        InvocationHandler { _, _, _ -> Unit }
    ) as TextWatcher) {
        // A null or whitespace-only text disables sending. For example, "  hi " enables the button
        // and "   " disables it.
        override fun afterTextChanged(s: Editable?) {
            if(s == null) {
                fragment.binding.sendBtn.isEnabled = false
                return
            }
            if (s.toString().trim().isEmpty()) {
                fragment.binding.sendBtn.isEnabled = false
            } else {
                fragment.binding.sendBtn.isEnabled = true
            }
        }
    }

    companion object {
        /**
         * Also serves as this dialog's fgTag.
         */
        const val TAG = "SendEmailFragment"
    }
}
