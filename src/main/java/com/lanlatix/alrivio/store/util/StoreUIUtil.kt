/*
 * Collects store screen helpers: labels for goods types, reactions to a failed purchase, the
 * remaining-days label, and the purchase confirmation and success dialogs. The functions share no
 * state and need no call order. Each one builds its UI through ResourceUtils, Router or
 * CommonDialog.
 */
package com.lanlatix.alrivio.store.util

import android.app.Activity
import android.os.Bundle

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager

import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.StringUtils
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.commonui.widget.data.CommonThemeColor
import com.lanlatix.alrivio.store.data.StoreGoodType
import com.lanlatix.alrivio.module.store.data.StoreGoodsInfo
import com.lanlatix.alrivio.module.wallet.data.CurrencyNotSufficientError
import com.lanlatix.alrivio.store.R
import com.lanlatix.alrivio.store.dialog.BuySuccessDialog
import com.lanlatix.alrivio.store.stat.StoreStatEvent
import app.view.ResourceUtils
import com.lanlatix.frame.base.Resource
import app.toast2.Toaster

/**
 * Only car, theme, frame and ring types have a label; any other type yields an empty string.
 */
fun getGoodTypeName(type: Int): String {
    return when (type) {
        StoreGoodType.CAR.type -> ResourceUtils.getString(R.string.store_cars)
        StoreGoodType.THEME.type -> ResourceUtils.getString(R.string.store_themes)
        StoreGoodType.FRAME.type -> ResourceUtils.getString(R.string.store_frames)
        StoreGoodType.RING.type -> ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_ring)
        else -> ""
    }
}

/**
 * Successful results do nothing. Every failure shows a toast, and only an insufficient-currency
 * error also sends a purchase-failed click event and, if an activity is given, opens the wallet.
 */
fun handlePurchaseResult(rlt: Resource<Boolean>, activity: Activity?) {
    if (rlt is Resource.Failure) {
        Toaster.toastResult(rlt)
        if (rlt.error is CurrencyNotSufficientError) {
            // 去充值
            StoreStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                btn.setValue(StoreStatEvent.Btn.PURCHASE)
                purchaseResult.setValue(CommonEventValue.Result.FAILED)
            }.send()
            activity?.let {
                Router.build(it, "/wallet").start()
            }
        }
    }
}

fun setRemainingDays(storeType: StoreGoodType, textview: AppCompatTextView, l: Long) {
    // A non-positive l clears both the text and the icon, so the view shows nothing.
    if (l <= 0) {
        textview.text = ""
        textview.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    } else {
        var drawableId = com.lanlatix.alrivio.R.drawable.common_clock_grey_30_ic
        // Theme goods switch to the white clock and white text. Other types keep the grey clock
        // and the view's current text color.
        if (storeType.type == StoreGoodType.THEME.type) {
            drawableId = com.lanlatix.alrivio.R.drawable.common_clock_white_30_ic
            textview.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white))
        }
        textview.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0)
        textview.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_days, TimeUtils.toDays(l))
    }
}

fun showBuySuccessDialog(goodsInfo: StoreGoodsInfo, fragmentManager: FragmentManager) {
    val path = "/buy_success"
    val fragment = Router.getFragment(path) as? BuySuccessDialog
    // If the router gives no BuySuccessDialog, nothing is shown. Otherwise the dialog gets the
    // goods under the same extra_good_info key that the review dialogs read.
    fragment?.let {
        val args = Bundle().apply {
            putParcelable("extra_good_info", goodsInfo)
        }
        fragment.arguments = args;
    }
    fragment?.show(fragmentManager, "BuySuccessDialog")
}

/**
 * confirmClick is wrapped in the onConfirm handler, so it runs only when the dialog reports
 * confirmation. themeColor defaults to white.
 */
fun showConfirmBuyDialog(
    goodsInfo: StoreGoodsInfo,
    fragmentManager: FragmentManager,
    themeColor: CommonThemeColor = CommonThemeColor.WHITE,
    confirmClick: () -> Unit
) {
    CommonDialog.CommonDialogBuilder()
        .themeColor(themeColor.value)
        .message(ResourceUtils.getString(R.string.store_buy_confirm))
        .confirmText(ResourceUtils.getString(R.string.store_buy))
        .onConfirm { confirmClick.invoke() }
        .cancelable(true)
        .build().show(fragmentManager, "ConfirmBuyDialog")
}
