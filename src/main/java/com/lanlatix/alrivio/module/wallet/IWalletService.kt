/*
 * Declares the wallet contract: balance reads and refreshes, default currency, the exchange
 * dialog, recharge, promo codes, token fetch, and hooks for logout, reset and activity results. It
 * extends ModuleService with itself as the type argument, so every implementation also carries
 * getService(), as the stub in WalletModule shows. Blocking members return plain values. recharge,
 * queryBalance and fetchToken suspend and report success or failure through Resource. Note that
 * getBalance returns a bare Long at once, while queryBalance returns the same Long type wrapped in
 * a Resource.
 */
package com.lanlatix.alrivio.module.wallet

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelStoreOwner
import app.item.SelectableItem
import billing.ProductInfo
import com.lanlatix.frame.aab.ModuleService
import com.lanlatix.alrivio.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.alrivio.module.wallet.data.Currency
import com.lanlatix.frame.base.Resource
import wallet.BalanceProvider

interface IWalletService : ModuleService<IWalletService> {

    /**
     * 创建浮窗
     *
     * @param data 浮窗数据
     */
    fun createFloatView(data: SelectableItem): BaseFloatView?

    /**
     * 重置钱包状态
     */
    fun reset()

    /**
     * 获取钱包标题
     * @return 钱包标题
     */
    fun getWalletTitle(): String

    /**
     * 刷新余额
     */
    fun refreshBalance()

    /**
     * 用户登出
     */
    fun onLogout()

    /**
     * 展示兑换弹框
     * @param themeColor 染色
     */
    fun showExchangeDialog(
        fragmentManager: FragmentManager,
        themeColor: CommonThemeColor,
        currency: Currency,
        callback: (() -> Unit)?
    )

    /**
     * The result is Resource<Any>, so callers can tell success from failure but get no typed
     * payload back.
     */
    suspend fun recharge(
        activity: Activity,
        productInfo: ProductInfo,
        payChannel: String?
    ): Resource<Any>

    /**
     * Returns nothing, so any outcome of applying the code has to be observed through other
     * members.
     */
    fun applyPromoCode(code: String)

    /**
     * 获取余额
     * @param currency 货币类型
     * @return 余额
     */
    fun getBalance(currency: Currency): Long

    /**
     * 查询余额
     * @param type 货币类型
     * @return 余额
     */
    suspend fun queryBalance(type: Currency): Resource<Long>

    /**
     * 设置默认货币类型
     */
    fun setDefaultCurrency(currency: Currency)

    /**
     * 获取token
     */
    suspend fun fetchToken(): Resource<String?>

    /**
     * 获取 BalanceProvider
     */
    fun getWalletViewModel(owner: ViewModelStoreOwner): BalanceProvider?

    /**
     * 转发 onActivityResult
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
