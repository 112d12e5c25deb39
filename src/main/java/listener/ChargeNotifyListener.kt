package listener

import billing.ChargeNotify
import com.lanlatix.alrivio.module.wallet.data.Currency
import com.lanlatix.frame.frame.BaseView

/** WalletManager's listener: balance changes of the signed-in user and the user's own charges. */
interface ChargeNotifyListener : BaseView {
    fun onCurrencyChanged(changed: Map<Currency, Long>)

    fun onChargeNotify(data: ChargeNotify)
}
