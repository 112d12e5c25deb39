package com.lanlatix.alrivio.stat.standard

import android.os.Bundle
import com.lanlatix.frame.statistics.ReportType
import com.lanlatix.frame.statistics.report.reportEvent

/**
 * The ad networks' standard events (what their campaigns optimise for), each under the network's
 * own name: Facebook's fb_mobile_* and AppsFlyer's af_*.
 */
object StandardStatReporter {

    /** Registration finished; [type] is how the user signed up. */
    fun reportInitProfileComplete(type: String) {
        val params = Bundle().apply { putString("fb_registration_method", type) }
        reportEvent("fb_mobile_complete_registration", params, listOf(ReportType.FACEBOOK))
        reportEvent("af_complete_registration", Bundle().apply { putString("af_registration_method", type) }, listOf(ReportType.APPFLY))
    }

    /** The app was opened again on the day after the first open. */
    fun reportOpenAppSecondDay() {
        reportEvent("open_app_second_day", Bundle(), listOf(ReportType.FACEBOOK, ReportType.APPFLY))
    }

    /**
     * A recharge was verified by the server: [productName] was bought, [orderId] is the app's order,
     * [purchaseOrderId] the store's.
     */
    fun reportPurchase(productName: String, orderId: String, purchaseOrderId: String) {
        val fbParams = Bundle().apply {
            putString("fb_content_id", productName)
            putString("fb_order_id", orderId)
        }
        reportEvent("fb_mobile_purchase", fbParams, listOf(ReportType.FACEBOOK))
        val afParams = Bundle().apply {
            putString("af_content_id", productName)
            putString("af_order_id", orderId)
            putString("af_receipt_id", purchaseOrderId)
        }
        reportEvent("af_purchase", afParams, listOf(ReportType.APPFLY))
    }
}
