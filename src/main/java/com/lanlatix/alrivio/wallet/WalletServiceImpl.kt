/*
 * Implements the wallet module's service mostly by delegation. Balances, default currency, reset
 * and cache clearing go to the wallet manager. Purchases, tokens, activity results and logout
 * cleanup go to the pay manager. A single stored string in WalletLocalService backs both
 * applyPromoCode and getWalletTitle. The remaining methods supply the WalletViewModel as a
 * BalanceProvider, show a coin-shortage recharge prompt and build the purchase float view.
 */
package com.lanlatix.alrivio.wallet

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import billing.ProductInfo
import app.item.SelectableItem
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.alrivio.module.wallet.IWalletService
import com.lanlatix.alrivio.module.wallet.data.Currency
import com.lanlatix.alrivio.wallet.datasource.local.WalletLocalService
import com.lanlatix.alrivio.wallet.manager.getWalletManager
import com.lanlatix.alrivio.wallet.pay.getPayManager
import com.lanlatix.alrivio.wallet.view.floatview.PurchaseCoinFloatView
import com.lanlatix.alrivio.wallet.viewmodel.WalletViewModel
import com.lanlatix.alrivio.wallet.viewmodel.WalletViewModelFactory
import floatdata.PurchaseCoinFloatData as PurchaseCoinData
import com.lanlatix.frame.base.Resource
import app.view.ResourceUtils
import wallet.BalanceProvider

class WalletServiceImpl : IWalletService {
    override fun getService(): IWalletService = this

    override fun getWalletViewModel(owner: ViewModelStoreOwner): BalanceProvider {
        // ViewModelProvider returns the instance already stored for this owner, so callers passing
        // the same owner share one view model.
        return ViewModelProvider(owner, WalletViewModelFactory())[WalletViewModel::class.java]
    }

    override fun reset() {
        getWalletManager().reset()
    }

    override fun setDefaultCurrency(currency: Currency) {
        getWalletManager().setDefaultCurrency(currency)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        getPayManager().onActivityResult(requestCode, resultCode, data)
    }

    override suspend fun fetchToken(): Resource<String> {
        return getPayManager().fetchToken()
    }

    override fun applyPromoCode(code: String) {
        // Stored as lastPayChannelCountry; getWalletTitle returns whatever value was last written
        // here.
        WalletLocalService.lastPayChannelCountry = code
    }

    override fun getWalletTitle(): String {
        return WalletLocalService.lastPayChannelCountry
    }

    override fun getBalance(currency: Currency): Long {
        return getWalletManager().getBalance(currency)
    }

    override suspend fun queryBalance(currency: Currency): Resource<Long> = getWalletManager().queryBalance(currency)

    override fun refreshBalance() {
        // Only clears the manager's state; nothing is fetched here.
        getWalletManager().clear()
    }

    override suspend fun recharge(activity: Activity, productInfo: ProductInfo, promoCode: String?): Resource<Any> =
        getPayManager().buyProduct(activity, productInfo, promoCode)

    override fun showExchangeDialog(
        fragmentManager: FragmentManager,
        themeColor: CommonThemeColor,
        currency: Currency,
        onCancel: (() -> Unit)?
    ) {
        // Only Coin and GameCoins have a message. Any other currency yields an empty string, so no
        // dialog is shown and onCancel is never invoked.
        val message = when (currency) {
            Currency.Coin -> ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_gold_coin_not_enough_dialog_msg)
            Currency.GameCoins -> ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_game_coin_not_enough_dialog_msg)
            else -> ""
        }
        if (message.isNotEmpty()) {
            CommonDialog.CommonDialogBuilder()
                .setMessage(message)
                .setPositiveText(ResourceUtils.getString(R.string.wallet_recharge_btn_text))
                .setOnPositiveClick { setDefaultCurrency(currency) }
                .setOnCancel { onCancel?.invoke() }
                .setCancelable(true)
                .setThemeColor(themeColor.value)
                .build()
                .show(fragmentManager)
        }
    }

    override fun onLogout() {
        getPayManager().release()
    }

    override fun createFloatView(data: SelectableItem): BaseFloatView {
        // The cast throws ClassCastException when data is not a PurchaseCoinData.
        return PurchaseCoinFloatView(data as PurchaseCoinData)
    }
}
