/*
 * Adapts image-load results into a push notification, showing it with the fetched bitmap on
 * success and with no bitmap on failure.
 */
package com.lanlatix.alrivio.push

import android.graphics.Bitmap
import listener.ImageLoadCallback
import app.push.PushNotification

internal class LargeIconLoadCallback(private val pushMessage: PushNotification) : ImageLoadCallback {
    override fun onFailure() {
        super.onFailure()
        // A null bitmap makes showLargeIconNotification use the launcher icon instead.
        NotificationUtil.showLargeIconNotification(pushMessage, null)
    }

    override fun onSuccess(bitmap: Bitmap) {
        super.onSuccess(bitmap)
        NotificationUtil.showLargeIconNotification(pushMessage, bitmap)
    }
}
