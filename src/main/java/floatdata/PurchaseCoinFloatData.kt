package floatdata

import app.item.SelectableItem
import billing.MerchantNotify

/** The "buy coins" float notice (FloatViewFactory's purchase_coin_notify) for one merchant push. */
class PurchaseCoinFloatData(private val priority: Int, val notify: MerchantNotify) : SelectableItem {
    override val order: Int get() = priority
    override val type = "purchase_coin_notify"

    /** The merchant the notice opens a chat with. */
    val target get() = notify.target
}
