/*
 * Shows a success dialog for one bought store item, taken from the fragment arguments in onCreate.
 * initViews uses that item to choose a hint toast by goods type and to wire the buttons. "Use now"
 * asks the activity-scoped StoreViewModel to apply a USE operation and closes the dialog only on
 * success. Each start resizes the window to a fixed width with a transparent background.
 */
package com.lanlatix.alrivio.store.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.toast2.Toaster
import app.view.ResourceUtils
import com.lanlatix.frame.mvvm.view.ViewBindingDelegates
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.store.data.StoreGoodType
import com.lanlatix.alrivio.module.store.data.StoreGoodsInfo
import com.lanlatix.alrivio.module.store.data.UserGoodOpType
import com.lanlatix.alrivio.store.R
import com.lanlatix.alrivio.store.viewmodel.StoreViewModel
import com.lanlatix.alrivio.store.viewmodel.StoreViewModelFactory
import com.lanlatix.alrivio.store.databinding.DialogBuySuccessBinding
import com.lanlatix.frame.base.Resource

class BuySuccessDialog : BaseDialogFragment(R.layout.dialog_buy_success) {

    private val binding: DialogBuySuccessBinding by ViewBindingDelegates.viewBinding(this, DialogBuySuccessBinding::bind)
    /**
     * Scoped to the activity, so other fragments of the same activity share this instance; the
     * factory is used only when none exists yet.
     */
    private val storeViewModel by activityViewModels<StoreViewModel> { StoreViewModelFactory() }

    /**
     * Stays null when the arguments lack "extra_good_info"; then the use button does nothing and
     * no hint toast appears.
     */
    var goodsInfo: StoreGoodsInfo? = null

    override fun initViews() {
        super.initViews()
        with(binding) {
            close.setOnClickListener { dismiss() }
            btnUseNow.setOnClickListener {
                goodsInfo?.let {
                    // Each tap calls applyUserGoodOp again and adds another observer, tied to the
                    // view lifecycle.
                    storeViewModel.applyUserGoodOp(goodId = it.id, opType = UserGoodOpType.USE, goodType = it.goodsType).observe(viewLifecycleOwner) { result ->
                        Toaster.toastResult(result)
                        // Failures are only toasted, leaving the dialog open for another try.
                        if (result is Resource.Success) {
                            dismiss()
                        }
                    }
                }
            }

            val type = goodsInfo?.goodsType
            // Car and frame items get the profile hint, themes get the room hint; any other or
            // null type gets none.
            if (type == StoreGoodType.CAR.type || type == StoreGoodType.FRAME.type) {
                ResourceUtils.showToast(R.string.store_profile_use)
            } else if (type == StoreGoodType.THEME.type){
                ResourceUtils.showToast(R.string.store_room_use)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        goodsInfo = arguments?.getParcelable<StoreGoodsInfo>("extra_good_info")
    }

    override fun onStart() {
        super.onStart()
        resetDialogAttributes()
    }

    private fun resetDialogAttributes() {
        dialog?.window?.let {
            // Fixed 303 dp width; the height wraps the content.
            it.setLayout(ScreenUtils.dp(303f), ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
