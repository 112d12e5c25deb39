package billing

import com.lanlatix.alrivio.module.wallet.data.PayChannel

/**
 * The purchases one pay channel reported, from a purchase flow or a purchase query.
 */
data class PurchaseDetail(
    val channel: PayChannel,
    val purchases: List<PurchaseInfo>
)
