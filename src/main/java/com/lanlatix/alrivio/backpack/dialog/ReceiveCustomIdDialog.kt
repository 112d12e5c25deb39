/*
 * Shows a received gift of an ID good and lets the user accept or reject it through a second
 * confirmation dialog. The router binder fills giftGoodId during onCreate, and loadData then
 * writes the gift's name, sender, ID number and remaining days into the layout. Each button's
 * confirmation calls the activity-scoped BackpackViewModel and observes the returned LiveData on
 * the view lifecycle. Whatever value arrives, a toast is shown and this dialog closes.
 */
package com.lanlatix.alrivio.backpack.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.alrivio.backpack.R
import com.lanlatix.alrivio.backpack.databinding.DialogReceiveCustomIdBinding
import com.lanlatix.alrivio.backpack.viewmodel.BackpackViewModel
import com.lanlatix.alrivio.backpack.viewmodel.BackpackViewModelFactory
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.module.backpack.GiftGoodId
import app.view.ResourceUtils
import com.lanlatix.frame.base.Resource
import app.toast2.Toaster

class ReceiveCustomIdDialog : BaseDialogFragment(R.layout.dialog_receive_custom_id) {
    /**
     * Touching outside does not close this dialog, so the user has to pick reject or receive,
     * while the confirmation dialogs do close on an outside touch.
     */
    override val canceledOnTouchOutside: Boolean = false
    private val binding: DialogReceiveCustomIdBinding by viewBinding(DialogReceiveCustomIdBinding::bind)
    /**
     * Scoped to the activity, so the same BackpackViewModel instance is shared with the screen
     * that opened the dialog and with that activity's other fragments.
     */
    private val backpackViewModel: BackpackViewModel by activityViewModels { BackpackViewModelFactory() }
    override val fgTag: String = "ReceiveCustomIdDialog"
    /**
     * Stays null if neither the arguments nor the caller supply it, and then both buttons do
     * nothing and loadData leaves the texts as laid out.
     */
    var giftGoodId: GiftGoodId? = null

    override fun initViews() {
        super.initViews()
        binding.idReject.setOnClickListener {
            // Copies the mutable property into a local so the confirmation lambda works on a fixed
            // non-null value.
            val giftGoodId = giftGoodId ?: return@setOnClickListener
            CommonDialog.CommonDialogBuilder()
                .setMessage(ResourceUtils.getString(R.string.backpack_confirm_reject_send_id))
                .setConfirmText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_confirm))
                .setCanceledOnTouchOutside(true)
                .setOnConfirm {
                    // Observing with viewLifecycleOwner stops delivery once the dialog's view is
                    // destroyed. Success shows the finish toast, and any other Resource goes to
                    // toastIfFailed.
                    backpackViewModel.rejectGiftGood(giftGoodId).observe(viewLifecycleOwner, Observer {
                        if (it is Resource.Success) {
                            Toaster.toastResource(R.string.backpack_finish_reject)
                        } else {
                            Toaster.toastIfFailed(it)
                        }
                        // Runs for every delivered value, success or not, so the dialog closes on
                        // the first value it receives.
                        dismiss()
                    })
                }
                .show(childFragmentManager)
        }

        binding.idReceive.setOnClickListener {
            val giftGoodId = giftGoodId ?: return@setOnClickListener
            CommonDialog.CommonDialogBuilder()
                .setMessage(ResourceUtils.getString(R.string.backpack_receive_new_custom_id_tip))
                .setConfirmText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_confirm))
                .setCanceledOnTouchOutside(true)
                .setOnConfirm {
                    // Same flow as reject, but it calls receiveGiftGood and shows the receive
                    // toast on success.
                    backpackViewModel.receiveGiftGood(giftGoodId).observe(viewLifecycleOwner, Observer {
                        if (it is Resource.Success) {
                            Toaster.toastResource(R.string.backpack_finish_receive)
                        } else {
                            Toaster.toastIfFailed(it)
                        }
                        dismiss()
                    })
                }
                .show(childFragmentManager)
        }
    }

    override fun loadData() {
        super.loadData()
        val giftGoodId = giftGoodId ?: return
        binding.contentText.text = ResourceUtils.getString(R.string.backpack_someone_send_you, giftGoodId.name, giftGoodId.sender)
        binding.idNumberText.text = "${giftGoodId.goodId}"
        // value is treated as seconds, and multiplying by 1000L gives milliseconds in Long
        // arithmetic, so 86400 becomes 86,400,000 ms before the conversion to days.
        binding.idDayText.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_days, TimeUtils.millisToDays(giftGoodId.value * 1000L))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs the router binder, which sets giftGoodId from the arguments. This happens in
        // onCreate, ahead of view creation, so the field is set before loadData reads it.
        Router.inject(this)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Fixed width of 303dp, with the height following the content.
        window.setLayout(ScreenUtils.dpToPx(303f), ViewGroup.LayoutParams.WRAP_CONTENT)
        // A transparent window background lets the layout's own background and shape show without
        // the default dialog frame.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window.attributes
        params.gravity = Gravity.CENTER
        params.dimAmount = 0.7f
        // Assigning the attributes back is what applies the centre gravity and the 0.7 dim to the
        // window.
        window.attributes = params
    }
}
