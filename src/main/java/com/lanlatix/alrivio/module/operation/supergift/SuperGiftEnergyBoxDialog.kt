package com.lanlatix.alrivio.module.operation.supergift

import android.view.View
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment

/**
 * The super-gift energy box notice (anchor message SUPER_GIFT_ENERGY_BOX): "check" runs [onCheck]
 * (HomeFragment opens the super-gift page and answers the message read), "close" runs [onClose];
 * either one then closes the dialog. Back and outside touches do not close it.
 */
class SuperGiftEnergyBoxDialog : BaseDialogFragment(R.layout.dialog_super_gift_energy_box) {

    private var onCheck: () -> Unit = {}
    private var onClose: () -> Unit = {}

    override val canceledOnTouchOutside: Boolean = false

    override fun initViews() {
        isCancelable = false
        requireView().findViewById<View>(R.id.tv_super_gift_check).setOnClickListener {
            onCheck()
            dismissAllowingStateLoss()
        }
        requireView().findViewById<View>(R.id.iv_super_gift_close).setOnClickListener {
            onClose()
            dismissAllowingStateLoss()
        }
    }

    companion object {
        fun newInstance(onCheck: () -> Unit, onClose: () -> Unit): SuperGiftEnergyBoxDialog {
            return SuperGiftEnergyBoxDialog().apply {
                this.onCheck = onCheck
                this.onClose = onClose
            }
        }
    }
}
