/*
 * Lets the user enter a WhatsApp number in a confirm/cancel dialog and saves it as a profile
 * decoration. showSuperSupporterInputWhatsAppDialog builds a non-cancelable CommonDialog over the
 * current FragmentActivity and keeps it in mDialogFragment. Confirming passes the text to
 * onInputWhatsApp, which calls fetchDecorationByKey and toasts the result on the UI dispatcher. On
 * success it marks the number as filled and dismisses the dialog.
 */
package com.lanlatix.alrivio.operation.supersupporter.manager

import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.BaseView
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.operation.R
import com.lanlatix.alrivio.operation.supersupporter.datasource.local.SuperSupporterLocalService
import app.binding.InputDialogBinding
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.view.ResourceUtils
import com.lanlatix.frame.base.Resource
import app.toast2.Toaster

class SuperSupporterManager : BaseFrame<BaseView>() {
    /**
     * The dialog now on screen, kept so that cancel, a successful save or a new show request can
     * dismiss it; cancel and success reset it to null.
     */
    private var mDialogFragment: BaseDialogFragment? = null

    private fun onInputWhatsApp(whatsApp: String) {
        launch {
            val rlt = ProfileModule.instance.fetchDecorationByKey(DecorType.USER_WHATSAPP_NUMBER, whatsApp)
            // The toast and the dismissal touch views, so they run on the UI dispatcher after the
            // request returns.
            withContext(Dispatcher.ui()) {
                Toaster.toastResult(rlt)
                // On failure the dialog stays open and the flag stays unset, so the user can
                // correct the number and confirm again.
                if (rlt is Resource.Success) {
                    SuperSupporterLocalService.hadFilledWhatsApp = true
                    mDialogFragment?.dismiss()
                    mDialogFragment = null
                }
            }
        }
    }

    fun showSuperSupporterInputWhatsAppDialog() {
        launch {
            // Dismisses an earlier dialog first, so repeated calls don't stack two input dialogs.
            mDialogFragment?.dismiss()
            val activity = AppUtil.getCurrentActivity() as? FragmentActivity ?: return@launch
            val userInfoBinding = InputDialogBinding.inflate(LayoutInflater.from(activity))
            val dialog = CommonDialog.CommonDialogBuilder()
                    .title(ResourceUtils.getString(R.string.operation_input_whatsapp))
                    .contentView(userInfoBinding.root)
                    .positiveText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_confirm))
                    .onPositive {
                        // The binding's root view is itself the text field, so its text is the
                        // entered number.
                        val text = userInfoBinding.root.text.toString()
                        // Empty input sends no request; whitespace-only text is not trimmed and
                        // still goes through.
                        if (text.isEmpty()) {
                            return@onPositive
                        }
                        onInputWhatsApp(text)
                    }
                    .onNegative {
                        mDialogFragment?.dismiss()
                        mDialogFragment = null
                    }
                    .showNegative(true)
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .build()
            mDialogFragment = dialog

            val fragmentManager = activity.supportFragmentManager
            dialog.show(fragmentManager)
        }
    }

}
