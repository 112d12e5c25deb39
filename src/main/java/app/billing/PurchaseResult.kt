/*
 * Pairs a result code with a purchase detail that may be null.
 */
package app.billing

import billing.PurchaseDetail

data class PurchaseResult(
    val resCode: Int,
    val purchaseInfo: PurchaseDetail?
)
