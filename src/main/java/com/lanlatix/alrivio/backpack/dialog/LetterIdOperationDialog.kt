/*
 * Shows a centered dialog where the user enters an id of up to MAX_ID_COUNT characters and uses
 * the stored package with that id. Router.inject in onCreate fills packageInfo. initViews sets up
 * a length limit and a watcher that mirrors the text, shows a character count and enables confirm
 * only for non-empty input. On confirm, an id starting with "0" is refused; otherwise the shared
 * backpack view model is asked for a result, which is toasted before the dialog is dismissed.
 */
package com.lanlatix.alrivio.backpack.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.dpToPx
import com.lanlatix.alrivio.backpack.R
import com.lanlatix.alrivio.backpack.databinding.DialogLetterIdOperationBinding
import com.lanlatix.alrivio.backpack.viewmodel.BackpackViewModel
import com.lanlatix.alrivio.backpack.viewmodel.BackpackViewModelFactory
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.setVisible
import com.lanlatix.alrivio.module.backpack.UserPackageInfo
import keyboard.KeyboardHelper
import app.toast2.Toaster
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

class LetterIdOperationDialog : BaseDialogFragment(R.layout.dialog_letter_id_operation) {
    /**
     * Filled by Router.inject during onCreate; if it is still null, confirm does nothing.
     */
    var packageInfo: UserPackageInfo? = null

    private val binding by viewBinding(DialogLetterIdOperationBinding::bind)
    private val backpackViewModel: BackpackViewModel by activityViewModels { BackpackViewModelFactory() }

    private fun onConfirmClick() {
        val packageInfo = packageInfo ?: return
        KeyboardHelper.hide(binding.etLetterId)
        val targetLetterId = binding.etLetterId.text.toString()
        // For example "0123" shows the tip and leaves the dialog open so the id can be edited.
        if (targetLetterId.startsWith("0")) {
            Toaster.toastResource(com.lanlatix.alrivio.R.string.store_id_start_with_0_tip)
            return
        }
        // The observer is tied to the view lifecycle, and every emitted result is toasted and then
        // closes the dialog.
        backpackViewModel.usePackageLetter(packageInfo, targetLetterId).observe(viewLifecycleOwner) {
            Toaster.toastResult(it)
            dismiss()
        }
    }

    private fun showKeyboard() {
        KeyboardHelper.showDelayed(binding.etLetterId, 200)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binder reads "extra_package_info" from the arguments and keeps the current
        // packageInfo when there are no arguments.
        Router.inject(this)
    }

    private fun updateConfirmBtnStatus() {
        // Called by the watcher after each edit, so the confirm button is disabled whenever the
        // field is empty.
        binding.btnConfirm.isEnabled = binding.etLetterId.text.toString().isNotEmpty()
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // The width is fixed at 303 dp and the height wraps the content.
        window.setLayout(dpToPx(303F), ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes = window.attributes.apply {
            gravity = Gravity.CENTER
            dimAmount = 0.7F
        }
    }

    override fun initViews() {
        super.initViews()
        // Input past ten characters is cut off, so the counter never shows more than 10/10.
        binding.etLetterId.filters = arrayOf(InputFilter.LengthFilter(MAX_ID_COUNT))
        binding.etLetterId.addTextChangedListener(CountTextWatcher(this))
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
        binding.btnConfirm.setOnClickListener {
            onConfirmClick()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the keyboard opens again when the dialog returns to the
        // foreground.
        showKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hides the keyboard when the dialog's view is destroyed, so it does not stay open after
        // the dialog closes.
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy(owner: LifecycleOwner) {
                KeyboardHelper.hide(binding.etLetterId)
            }
        })
    }

    companion object {
        const val MAX_ID_COUNT = 10
    }

    // Callbacks other than afterTextChanged go to a proxy that does nothing
    private class CountTextWatcher(private val dialog: LetterIdOperationDialog) :
        TextWatcher by Proxy.newProxyInstance(
            TextWatcher::class.java.classLoader,
            arrayOf(TextWatcher::class.java),
            InvocationHandler { _, _, _ -> }
        ) as TextWatcher {
        // For example, typing "12345" copies "12345" into tvLetterId and shows "5/10"; clearing
        // the field hides the counter and disables confirm.
        override fun afterTextChanged(e: Editable) {
            dialog.binding.tvLetterId.text = e.toString()
            dialog.binding.tvTextCount.setVisible(e.isNotEmpty())
            dialog.binding.tvTextCount.text = "${e.length}/$MAX_ID_COUNT"
            dialog.updateConfirmBtnStatus()
        }
    }
}
