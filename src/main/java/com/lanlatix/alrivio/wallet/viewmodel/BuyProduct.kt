/*
 * Buys a product through payManager, then reacts to the outcome with a toast, a stat event and an
 * emission to the caller's resultLiveData. On success it also updates the view model's pay channel
 * and reports SUCCESS. On failure it chooses a toast by server code and reports FAILED together
 * with that code. Any result that is neither Success nor Failure emits nothing and shows no toast.
 */
package com.lanlatix.alrivio.wallet.viewmodel

import android.app.Activity
import app.log.Logger
import app.toast2.Toaster
import billing.ProductInfo
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.alrivio.module.wallet.data.PayChannel
import com.lanlatix.alrivio.wallet.R
import com.lanlatix.alrivio.wallet.pay.payManager
import com.lanlatix.alrivio.wallet.stat.PayStatEvent
import com.lanlatix.alrivio.wallet.stat.toChannelStatType
import com.lanlatix.frame.base.Resource
import java.lang.ref.WeakReference

suspend fun WalletViewModel.buyProduct(weakAct: WeakReference<Activity>, productInfo: ProductInfo, viewModel: WalletViewModel, resultLiveData: ResultLiveData<Resource<Any>>) {
    // If the activity has already been collected, the function returns before buying, so
    // resultLiveData receives no value at all.
    val activity = weakAct.get() ?: return
    val result = payManager.buyProduct(activity, productInfo)
    if (result is Resource.Success) {
        // 成功回调
        Toaster.toastResourceFor(R.string.wallet_buy_success, 0)
        // When fromValue yields null for this channel value, the current pay channel is left
        // unchanged.
        PayChannel.fromValue(productInfo.channel)?.let {
            viewModel.updatePayChannel(it)
        }

        PayStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
            btn.set(PayStatEvent.Btn.RECHARGE)
            type.set(productInfo.channel.toChannelStatType())
            amount.set(productInfo.amount)
            currency.set(productInfo.currency)
            this.result.set(CommonEventValue.Result.SUCCESS)
            report()
        }

        viewModel.emitDefault(
            resultLiveData, result
        )
    } else if (result is Resource.Failure) {
        // 购买失败回调
        val failure = result
        val errorCode = result.error.serverCode
        Logger.e("tag_wallet", "onBuyFailed, resCode$errorCode")
        when (errorCode) {
            1007 -> Toaster.toastResourceFor(R.string.wallet_user_cancel, 0)
            1008 -> Toaster.toastResourceFor(R.string.wallet_verify_fail, 1)
            1012 -> Toaster.toastResourceFor(R.string.wallet_pending_tip, 1)
            else -> {
                // Any other code shows the error's own msg when it is non-empty, and the generic
                // failure string otherwise.
                if (failure.error.msg.length > 0) { // 显示服务点返回的错误信息
                    Toaster.toastResult(result)
                } else {
                    Toaster.toastResourceFor(R.string.wallet_buy_fail, 0)
                }
            }
        }

        PayStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
            btn.set(PayStatEvent.Btn.RECHARGE)
            type.set(productInfo.channel.toChannelStatType())
            amount.set(productInfo.amount)
            currency.set(productInfo.currency)
            this.result.set(CommonEventValue.Result.FAILED)
            // Unlike the success event, the failure event also records the server error code.
            code.set(errorCode)
            report()
        }
        viewModel.emitDefault(
            resultLiveData,
            result
        )
    }
}
