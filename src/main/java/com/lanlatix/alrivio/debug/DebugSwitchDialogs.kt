package com.lanlatix.alrivio.debug

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.toast2.toastText
import app.view.ResourceUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.account.AccountLocalService

/** A debug dialog, shown as the debug page calls it: show(fragmentManager). */
abstract class DebugDialog : DialogFragment() {
    fun show(manager: FragmentManager) = show(manager, this::class.java.simpleName)
}

/**
 * An on/off debug setting: the current value is checked; a pick stores it and tells the listener
 * (the debug page refreshes its labels).
 */
abstract class DebugToggleDialog : DebugDialog() {
    var listener: DialogResultListener? = null

    abstract val title: Int
    abstract var value: Boolean

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val items = arrayOf(ResourceUtils.getString(R.string.debug_on), ResourceUtils.getString(R.string.debug_off))
        return AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setSingleChoiceItems(items, if (value) 0 else 1) { _, which ->
                value = which == 0
                listener?.onDialogResult(this::class.java.name, value.toString())
                dismiss()
            }
            .create()
    }
}

/** Turns the SVGA compliance check on or off. */
class SvgaCheckerTestDialog : DebugToggleDialog() {
    override val title = R.string.debug_svga_checker
    override var value by DebugPrefs::svgaCheckerEnabled

    companion object {
        fun newInstance(listener: DialogResultListener) = SvgaCheckerTestDialog().apply { this.listener = listener }
    }
}

/** Turns showing the SVGA check's results on or off. */
class ShowSvgaCheckResultTestDialog : DebugToggleDialog() {
    override val title = R.string.debug_show_svga_check_result
    override var value by DebugPrefs::showSvgaCheckResult

    companion object {
        fun newInstance(listener: DialogResultListener) = ShowSvgaCheckResultTestDialog().apply { this.listener = listener }
    }
}

/** Picks the server environment (test or production) used from the next start of a debug build. */
class SwitchEnvironmentDialog : DebugDialog() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val items = arrayOf(ResourceUtils.getString(R.string.debug_env_test), ResourceUtils.getString(R.string.debug_env_prod))
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.debug_switch_environment)
            .setSingleChoiceItems(items, if (DebugPrefs.testEnv) 0 else 1) { _, which ->
                DebugPrefs.testEnv = which == 0
                toastText(ResourceUtils.getString(R.string.debug_restart_to_apply))
                dismiss()
            }
            .create()
    }
}

/** Sets the test account that the debug build signs in with (kept as the stored fb account). */
class SwitchTestDialog : DebugDialog() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val input = EditText(requireContext()).apply { setText(AccountLocalService.fbAccount) }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.debug_test_account)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                AccountLocalService.fbAccount = input.text.toString().trim()
                toastText(ResourceUtils.getString(R.string.debug_restart_to_apply))
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
