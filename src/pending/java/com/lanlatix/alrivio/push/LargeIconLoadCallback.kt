package com.lanlatix.alrivio.push

import android.graphics.Bitmap
import imageload.ImageLoadCallback
import app.push.PushNotification

internal class LargeIconLoadCallback(private val pushMessage: PushNotification) : ImageLoadCallback {
    /**
     * A failed load still shows the notification, with a null bitmap, so the launcher-icon
     * fallback is used.
     */
    override fun onLoadFailed() {
        super.onLoadFailed()
        NotificationUtil.showLargeIconNotification(pushMessage, null)
    }

    override fun onLoadSuccess(bitmap: Bitmap) {
        super.onLoadSuccess(bitmap)
        // The same push is shown, now with the loaded bitmap rounded as its image.
        NotificationUtil.showLargeIconNotification(pushMessage, bitmap)
    }
}
