/*
 * Exposes the wallet as a singleton that callers use directly. WalletModule is both the
 * BaseDynamicModule for IWalletService and an IWalletService itself, and each interface method
 * forwards unchanged to getService(). createService supplies an inert implementation in which
 * every method does nothing or returns an empty result: null views and models, an empty title, a
 * zero balance, and Resource.Failure(AABModuleNotInitError) from the three suspend calls. No state
 * is held here, so whichever service getService() returns decides all behaviour.
 */
package com.lanlatix.alrivio.module.wallet

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelStoreOwner
import app.item.SelectableItem
import billing.ProductInfo
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.alrivio.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.alrivio.module.wallet.data.Currency
import com.lanlatix.frame.base.Resource
import wallet.BalanceProvider

object WalletModule: BaseDynamicModule<IWalletService>(IWalletService::class), IWalletService {

    /**
     * A getter that returns the fixed name "wallet" on every read.
     */
    override val featureName: String get() {
        return "wallet"
    }

    /**
     * Each call builds a new anonymous object, and that object's own getService() returns null, so
     * it never leads on to another service.
     */
    override fun createService(): IWalletService {
        return object : IWalletService {
            override fun createFloatView(data: SelectableItem): BaseFloatView? {
                return null
            }

            override fun reset() = Unit

            override fun getWalletTitle(): String {
                return ""
            }

            override fun refreshBalance() {

            }

            override fun onLogout() = Unit

            override fun getService(): IWalletService? {
                return null
            }

            override fun showExchangeDialog(
                fragmentManager: FragmentManager,
                themeColor: CommonThemeColor,
                currency: Currency,
                callback: (() -> Unit)?
            ) {

            }

            /**
             * The suspend stubs fail instead of returning a default, so callers that check
             * Resource can tell no real result arrived. getBalance, by contrast, returns 0, which
             * looks the same as an empty wallet.
             */
            override suspend fun recharge(
                activity: Activity,
                productInfo: ProductInfo,
                payChannel: String?
            ): Resource<Any> = Resource.Failure(AABModuleNotInitError())

            override fun applyPromoCode(code: String) {}

            override fun getBalance(currency: Currency): Long {
                return 0
            }

            override suspend fun queryBalance(type: Currency): Resource<Long> = Resource.Failure(AABModuleNotInitError())

            override fun setDefaultCurrency(currency: Currency) {
            }

            override suspend fun fetchToken(): Resource<String?> = Resource.Failure(AABModuleNotInitError())

            override fun getWalletViewModel(owner: ViewModelStoreOwner): BalanceProvider? {
                return null
            }

            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            }
        }
    }

    /**
     * The forwarding methods call getService() with no null check, so they rely on the inherited
     * getService() being typed non-null, unlike the stub's nullable override.
     */
    override suspend fun fetchToken(): Resource<String?> {
        return getService().fetchToken()
    }

    override fun getWalletViewModel(owner: ViewModelStoreOwner): BalanceProvider? {
        return getService().getWalletViewModel(owner)
    }

    override fun createFloatView(data: SelectableItem): BaseFloatView? {
        return getService().createFloatView(data)
    }


    override fun reset() {
        getService().reset()
    }

    override fun getWalletTitle(): String {
        return getService().getWalletTitle()
    }

    override fun refreshBalance() {
        getService().refreshBalance()
    }

    override fun onLogout() {
        getService().onLogout()
    }

    override fun showExchangeDialog(
        fragmentManager: FragmentManager,
        themeColor: CommonThemeColor,
        currency: Currency,
        callback: (() -> Unit)?
    ) {
        // Passes every argument through unchanged, including a null callback.
        getService().showExchangeDialog(fragmentManager, themeColor, currency, callback)
    }

    override suspend fun recharge(
        activity: Activity,
        productInfo: ProductInfo,
        payChannel: String?
    ): Resource<Any> {
        return getService().recharge(activity, productInfo, payChannel)
    }

    override fun applyPromoCode(code: String) {
        getService().applyPromoCode(code)
    }

    override fun getBalance(currency: Currency): Long {
        return getService().getBalance(currency)
    }

    override suspend fun queryBalance(type: Currency): Resource<Long> {
        return getService().queryBalance(type)
    }

    override fun setDefaultCurrency(currency: Currency) {
        getService().setDefaultCurrency(currency)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // WalletModule is not an Activity, so results reach the service only if the host code
        // calls this method.
        getService().onActivityResult(requestCode, resultCode, data)
    }

}
